/*
 * Loads a table of pairwise costs between strings and returns the cost of replacing one with the
 * other. The constructor fills ComparRule from ComparesionRule.PLC under the working directory,
 * and FindDifferential then only reads it, trying both orders of a pair before falling back to 1.
 */
package CyleLin.PLCSearchEngine;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class KhmrCharComparer implements IKhmrCharComparer {

    /**
     * Maps a first string to a Hashtable from second string to its Float cost.
     */
    private Hashtable ComparRule;

    public KhmrCharComparer() throws Exception {
        try {
            ComparRule = new Hashtable();
            InitComparesionRule(ComparRule);
        } catch (Exception ex) {
            // Prefixes the message with toString and the failing routine's name, keeping only the
            // message of the cause.
            throw new Exception(toString() + " -error- Public Sub New()" + "\n" + "-------------------------" + "\n" + ex.getMessage());
        }
    }

    /**
     * Equal strings cost 0, a pair found in either order returns its stored cost, and anything
     * else costs 1. Example: with the rule a, b, 0.5 loaded, FindDifferential("b", "a") finds no
     * row for b, finds the row for a, reads b there and returns 0.5.
     */
    public float FindDifferential(String Str1, String Str2) throws Exception {
        try {
            Hashtable ValueBfr;

            if (Str1.equals(Str2)) {
                return 0;
            }

            // look up the cost in either direction; unknown pairs cost 1
            if (ComparRule.containsKey(Str1)) {
                ValueBfr = (Hashtable) ComparRule.get(Str1);

                if (ValueBfr.containsKey(Str2)) {

                    // Costs are stored as Float objects, so they are turned back into a float
                    // through their text.
                    return Float.parseFloat(String.valueOf(ValueBfr.get(Str2)));

                }

                if (ComparRule.containsKey(Str2)) {
                    ValueBfr = (Hashtable) ComparRule.get(Str2);
                    if (ValueBfr.containsKey(Str1)) {
                        return Float.parseFloat(String.valueOf(ValueBfr.get(Str1)));
                    }
                } else {
                    return 1;
                }
            } else {
                if (ComparRule.containsKey(Str2)) {
                    ValueBfr = (Hashtable) ComparRule.get(Str2);

                    if (ValueBfr.containsKey(Str1)) {
                        return Float.parseFloat(String.valueOf(ValueBfr.get(Str1)));
                    }

                    if (ComparRule.containsKey(Str1)) {
                        ValueBfr = (Hashtable) ComparRule.get(Str1);

                        if (ValueBfr.containsKey(Str2)) {
                            return Float.parseFloat(String.valueOf(ValueBfr.get(Str2)));
                        } else {
                            return 1;
                        }
                    } else {
                        return 1;
                    }
                } else {
                    return 1;
                }
            }
        } catch (Exception ex) {
            throw new Exception(toString() + " -error- Public Function FindDifferential(String , String)Single Implements IKhmrCharComparer.FindDifferential" + "\n" + "-------------------------" + "\n" + ex.getMessage());
        }
        // Reached when both strings have a row but neither row lists the other string.
        return 1;
    }

    private void InitComparesionRule(Hashtable pComparRule) throws Exception {
        try (BufferedReader MyReader = new BufferedReader(new InputStreamReader(new FileInputStream(System.getProperty("user.dir") + "/Dictionary/ComparesionRule.PLC"), "UTF8"))) {
            String str1 = "";
            String str2 = "";
            float Cost = -1;
            String buffer = "";
            String[] StrBuffer;
            Hashtable ValueBfr;

            while ((buffer = MyReader.readLine()) != null) {
                str1 = buffer.trim();

                // Only blank lines and a line of exactly # are skipped; any other line needs three
                // tab-separated fields with a numeric third, or loading fails.
                if (!str1.equals("") && !str1.equals("#")) {
                    // columns: first character, second character, cost
                    StrBuffer = str1.split("\t");

                    str1 = StrBuffer[0].trim();
                    str2 = StrBuffer[1].trim();
                    Cost = Float.parseFloat(StrBuffer[2].trim());

                    // A repeated pair keeps the last cost read, and each pair is stored only in
                    // the order written; FindDifferential supplies the reverse lookup.
                    if (pComparRule.containsKey(str1)) {
                        ValueBfr = (Hashtable) pComparRule.get(str1);
                        ValueBfr.put(str2, Cost);
                    } else {
                        ValueBfr = new Hashtable();
                        ValueBfr.put(str2, Cost);
                        pComparRule.put(str1, ValueBfr);
                    }
                }
            }

        } catch (Exception ex) {
            throw new Exception(toString() + " -error- Private Sub InitComparesionRule(Hashtable)" + "\n" + "-------------------------" + "\n" + ex.getMessage());
        }
    }
}
