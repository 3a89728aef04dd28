package com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.dal.loader.DexLoader;
import backend.Backend;

/**
 * What the financial-transaction tests share: the category screen as the services tab opens it,
 * with the privileges a sign-in saves, and what the stand-in and the built-in printer kept.
 */
final class FinanceCategory {

    private FinanceCategory() {
    }

    /** Saves the privileges as PrivilegeCallback does ("73true"), one entry per service given. */
    static void grant(Iterable<String> entries) {
        Set<String> set = new HashSet<>();
        entries.forEach(set::add);
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_privilage", 0).edit()
                .putStringSet("arr_priviliage", set).apply();
    }

    /** Opens the category with every service of agent 1001 granted. */
    static FinancialTransactionsCategory open() {
        Set<String> all = new HashSet<>();
        // Every privilege of agent 1001 is saved as granted.
        for (String id : Backend.state().agent("1001").privileges) all.add(id + "true");
        grant(all);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinancialTransactionsCategory.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return Robolectric.buildActivity(FinancialTransactionsCategory.class, intent).setup().get();
    }

    /** Taps a row of the category and returns the intent it starts. */
    static Intent tap(int row) {
        FinancialTransactionsCategory category = open();
        category.findViewById(row).performClick();
        return shadowOf(category).getNextStartedActivity();
    }

    static String printed() {
        // Joined with no separator, so a search can match across two printed lines.
        return String.join("", DexLoader.getInstance().getDal().getPrinter().getPrinted());
    }

    static void clearPrinted() {
        DexLoader.getInstance().getDal().getPrinter().clearPrinted();
    }
}
