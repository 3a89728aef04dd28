package app.model.university;

import c.c.c.a.c_2;

import java.util.List;

/**
 * Wrapper for the university list; the list is null when the key is absent.
 */
public class UniversityListResponse {


    @c_2("UniversityList")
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
