/*
 * Gson-mapped wrapper whose only content is the UniversityList array, turned into
 * UniversityListItem objects; the list is null when the key is absent and empty when the array is
 * empty.
 */
package app.model.university;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UniversityListResponse {


    @SerializedName("UniversityList")
    public List<UniversityListItem> universityList;

    public List<UniversityListItem> getUniversityList() {
        return universityList;
    }

    @Override
    public String toString() {
        return "ResponseUniversityList{" +
                        "universityList = '" + universityList + '\'' +
                        "}";
    }
}
