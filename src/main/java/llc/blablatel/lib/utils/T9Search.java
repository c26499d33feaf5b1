/*
 * Matches a dialed digit string against a phone number T9-style: each query digit stands for its
 * keypad letters plus the digit itself, and doSearch returns the first stretch of the number that
 * fits. The shared instance caches the regex built for the last query and rebuilds it only when
 * the query text changes.
 */
package llc.blablatel.lib.utils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class T9Search {
    private String mQuery = "";
    private Pattern mPattern;

    private static T9Search instance;

    public static T9Search getInstance() {
        if(instance == null) {
            synchronized (T9Search.class) {
                instance = new T9Search();
            }
        }
        return instance;
    }

    /**
     * Both arguments must be non-null; only whitespace is stripped from the number, so dashes or
     * brackets between digits stop a match across them.
     */
    @Nullable
    public String doSearch(String query, String phoneNumber) {
        // удаляем все пробелы
        String cleanedPhoneNumber = phoneNumber.replaceAll("\\s+","");
        if(query.length() == 0) {
            return null;
        }
        // Example: query 23 builds (?i)([ABC2][DEF3]); for the number 555 2345 the spaces are
        // removed, 5552345 is searched, and 23 is returned from group 1.
        if(!mQuery.equals(query)) {
            mQuery = query;
            mPattern = getPattern();
        }
        if(mPattern == null) {
            return null;
        }
        Matcher matcher = mPattern.matcher(cleanedPhoneNumber);
        if(matcher.find()) {
            return (matcher.groupCount() > 0) ? matcher.group(1) : matcher.group();
        }

        return null;
    }

    /**
     * Indexed by digit, so values[2] is the set for key 2; 0 and 1 match only themselves.
     */
    private String[] values = {
            "0",
            "1",
            "ABC2",
            "DEF3",
            "GHI4",
            "JKL5",
            "MNO6",
            "PQRS7",
            "TUV8",
            "WXYZ9"
    };

    @Nullable
    private Pattern getPattern() {
        List<String> itemsByT9 = new ArrayList<>();
        // смотрим на каждую цифру в числе ищем нет ли такой цифры в ключах вариантов
        for(int i = 0; i < mQuery.length(); i++) {
            String queryChar = mQuery.substring(i, i + 1);
            // Non-digit characters in the query are skipped, so a query with no digits yields no
            // pattern and doSearch returns null.
            if(queryChar.matches("[0-9]")) {
                int num = Integer.parseInt(queryChar);
                String item = values[num];
                itemsByT9.add(item);
            }
        }
        if (itemsByT9.size() == 0) {
            return null;
        }
        String query = "";
        for(String item: itemsByT9) {
            query += "[" + item + "]";
        }
        return Pattern.compile("(?i)(" + query + ")");
    }
}
