/*
 * Builds the tuition-expenses category menu, making visible only the rows the user holds
 * privileges for, and wires each row to its own listener. Privileges come from a string set in the
 * pref_privilage preferences. Each entry is split into its digits, which pick a row, and its other
 * characters, which must read "true" for that row to be made visible. Entries that match no known
 * number, or whose status is anything else, change nothing. Click listeners are attached to all
 * seven rows and the back button whatever their visibility.
 */
package com.drarevel.mazaya.Activities.PaymentServices.TuitionExpenses;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tuition.listeners.ExamFeeListener;
import app.tuition.listeners.EnrollmentTeachersListener;
import app.tuition.listeners.ExhaustionAbsenceListener;
import app.tuition.listeners.JapaneseAchievementListener;
import app.tuition.listeners.MinistryEducationListener;
import app.tuition.listeners.OramnaExpensesListener;
import app.tuition.listeners.TuitionHomeListener;
import app.tuition.listeners.UniversityCategoryListener;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;

public class CategoryTuitionExpenses extends BaseActivity {

    public LinearLayout theMinistryofEducation, examFee, universityExpenses, exhaustionAbsence, Fee_enrollment_teachers, japanese_school_achievement, ormanExpenses, back;
    public TextView titleToolbar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_scholastic_expenses);
        theMinistryofEducation = findViewById(R.id.TheMinistryofEducation);
        titleToolbar = findViewById(R.id.titleToolbar);
        back = findViewById(R.id.back);
        examFee = findViewById(R.id.ExamFee);
        universityExpenses = findViewById(R.id.universityExpenses);
        exhaustionAbsence = findViewById(R.id.exhaustionAbsence);
        Fee_enrollment_teachers = findViewById(R.id.Fee_enrollment_teachers);
        japanese_school_achievement = findViewById(R.id.japanese_school_achievement);
        ormanExpenses = findViewById(R.id.ormanExpenses);

        SharedPreferences sharedpreferences = AppUtils.getPreferences(CategoryTuitionExpenses.this, R.string.ScholasticExpenses, titleToolbar, "pref_privilage", MODE_PRIVATE);
        // A missing set yields null here; the list then stays empty, the loop does not run and no
        // row is made visible by this code.
        Set<String> arrPriviliage = sharedpreferences.getStringSet("arr_priviliage", null);
        ArrayList<String> filterPriviliage = new ArrayList<>();
        if (arrPriviliage != null)
            filterPriviliage = new ArrayList<>(arrPriviliage);

        for (int index = 0; index < filterPriviliage.size(); index++) {
            String id = filterPriviliage.get(index);
            String status = "";
            // the non-digit characters of an entry form its status text
            for (int indexDigit = 0; indexDigit < id.length(); indexDigit++) {
                if (!(Character.isDigit(id.charAt(indexDigit)))) {
                    // Characters are appended in their order, so digits and letters may be
                    // interleaved: "2t1r7ue" yields status "true" just as "217true" does.
                    status = AppUtils.appendCharAt(id, indexDigit, AppUtils.newBuilder(status));
                }
            }
            // The digits also keep their order, so for the entry "217true" numbers is "217" and
            // status is "true", which makes the first row below visible.
            String numbers = filterPriviliage.get(index).replaceAll("[^0-9]", "");


            // Each entry matches at most one branch; several entries can each reveal a different
            // row, and a duplicate number only sets the same row visible again.
            if (numbers.equals("217") && status.equals("true")) {
                theMinistryofEducation.setVisibility(View.VISIBLE);

            } else if (numbers.equals("258") && status.equals("true")) {
                examFee.setVisibility(View.VISIBLE);

            } else if (numbers.equals("293") && status.equals("true")) {
                universityExpenses.setVisibility(View.VISIBLE);

            } else if (numbers.equals("322") && status.equals("true")) {
                exhaustionAbsence.setVisibility(View.VISIBLE);
            } else if (numbers.equals("360") && status.equals("true")) {
                Fee_enrollment_teachers.setVisibility(View.VISIBLE);

            } else if (numbers.equals("361") && status.equals("true")) {
                japanese_school_achievement.setVisibility(View.VISIBLE);

            } else if (numbers.equals("370") && status.equals("true")) {
                ormanExpenses.setVisibility(View.VISIBLE);

            }
        }

        // Each listener is constructed with this activity, and the same wiring is applied to every
        // row, visible or not.
        back.setOnClickListener(new TuitionHomeListener(this));

        theMinistryofEducation.setOnClickListener(new MinistryEducationListener(this));
        examFee.setOnClickListener(new ExamFeeListener(this));
        universityExpenses.setOnClickListener(new UniversityCategoryListener(this));
        exhaustionAbsence.setOnClickListener(new ExhaustionAbsenceListener(this));
        Fee_enrollment_teachers.setOnClickListener(new EnrollmentTeachersListener(this));
        japanese_school_achievement.setOnClickListener(new JapaneseAchievementListener(this));
        ormanExpenses.setOnClickListener(new OramnaExpensesListener(this));
    }

}
