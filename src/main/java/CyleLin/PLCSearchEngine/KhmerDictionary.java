/*
 * Loads tab-separated word data from a Dictionary folder under the working directory and answers
 * lookups by key and word. wordList holds every Word at its numeric index, and khDictionary maps a
 * key to an int array of indexes into wordList, so each lookup goes key, then indexes, then Word,
 * with the Chounnat variants keeping only words whose ch flag is set. The ED variants also ask
 * TypingErrorDic for similar words (true for Chounnat, false for all) and append those after the
 * dictionary hits, skipping any the dictionary already returned. Place, organization and
 * Roman-name checks test the word itself against separate lists.
 */
package CyleLin.PLCSearchEngine;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class KhmerDictionary {

    /**
     * Maps a trimmed key to the wordList indexes listed for it; filled once by initialDictionary
     * and only read afterwards.
     */
    private Hashtable khDictionary;
    /**
     * Sized by the single-column count line of the word file, so slots for indexes the file never
     * lists stay null.
     */
    private Word[] wordList;
    /**
     * Name lists loaded once in the constructor and matched on the exact word through their list
     * field.
     */
    protected OtherCompound PlaceNames;
    protected OtherCompound OrgNames;
    protected OtherCompound RomanNames;
    /**
     * Built from the loaded wordList; answers the similar-word queries behind every ED method.
     */
    protected PLCDictionary TypingErrorDic;

    /**
     * Order matters: wordList must be loaded before PLCDictionary is built from it. All files are
     * read from a Dictionary folder under the working directory. A
     * missing or malformed file makes construction fail.
     */
    public KhmerDictionary() throws Exception {
        try {
            initialWordList(System.getProperty("user.dir") + "/Dictionary/wordList.plc");
            initialDictionary(System.getProperty("user.dir") + "/Dictionary/chAndRoDictionary.plc");
            PlaceNames = new OtherCompound(System.getProperty("user.dir") + "/Dictionary/places.plc");
            OrgNames =  new OtherCompound(System.getProperty("user.dir") + "/Dictionary/organizations.plc");
            RomanNames =  new OtherCompound(System.getProperty("user.dir") + "/Dictionary/romanNames.plc");
            TypingErrorDic =  new PLCDictionary(wordList);
        } catch (Exception ex) {
            // Rewrapping keeps only the message, so the original exception type and stack trace
            // are lost; every method in this class does the same.
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Ignores key and passes true, the flag the Chounnat variants use; the result may be null,
     * which getWordsFromChounnatWithED checks for.
     */
    public String[] getWordsFromEDCH(String key, String word) throws Exception {
        try {
            return TypingErrorDic.SearchSimilarWords(word,true);
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Same flag as getWordsFromEDCH but only asks whether any similar word exists; key is not
     * used.
     */
    public boolean existInEDCH(String key, String word) throws Exception {
        try {
            return TypingErrorDic.ExistSimilarWord(word,true);
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    public String[] getWordsFromEDAll(String key, String word) throws Exception {
        try {
            return TypingErrorDic.SearchSimilarWords(word,false);
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    public boolean existInEDAll(String key, String word) throws Exception {
        try {
            return TypingErrorDic.ExistSimilarWord(word,false);
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Returns the Chounnat words for key followed by ED suggestions not already among them; when
     * the key yields no Chounnat words, the ED result is returned unchanged, possibly null.
     */
    public String[] getWordsFromChounnatWithED(String key, String word) throws Exception {        
        String[] ret = null;
        int[] tmp;
        int index = 0;
        // Holds only the dictionary words, so duplicates between the two sources are dropped but
        // repeats inside the ED list are kept.
        Hashtable htmp = new Hashtable();
        try {
            tmp = (int[]) khDictionary.get(key);
            
            if (tmp != null) {
                // Sized for every index under the key; Chounnat words are packed to the front, so
                // index ends as their count and the tail stays null.
                ret = new String[tmp.length];

                for (int i = 0; i <= tmp.length - 1; i++) {
                    Word w = wordList[tmp[i]];
                    if (w.ch) {
                        ret[index] = w.word;
                        htmp.put(w.word, true);
                        index++;
                    }
                }

            }
         
            // Called even when the key is absent, so a word with no dictionary entry can still get
            // suggestions.
            String[] ed = getWordsFromEDCH(key, word);
            
            // Counts ED entries skipped as duplicates, so each new entry moves back to close the
            // gap they leave.
            int count = 0;
             if (index != 0) {
                if (ed != null) {
                    int size = 0;
                     for(int v=0;v<ret.length;v++)
                     {
                         if(ret[v]!=null)
                             size++;
                     }
                     
                    String[] new_ret = new String[index + ed.length];
                    System.arraycopy(ret, 0, new_ret, 0, size);

                    ret = new_ret;

                    // append suggestions that are not already in the dictionary result
                    for (int i = 0; i <= ed.length - 1; i++) {
                        if (!htmp.containsKey(ed[i])) {
                            // Example: dictionary words [a, b] give index 2; with ed [b, c], b is
                            // skipped (count 1) and c lands at 2 + 1 - 1 = 2, giving [a, b, c]
                            // after trimming to 2 + 2 - 1.
                            ret[index + i - count] = ed[i];
                        }else{
                            count++;
                        }
                    }
                    
                    size = 0;
                     for(int v=0;v<ret.length;v++)
                     {
                         if(ret[v]!=null)
                             size++;
                     }

                    // Trims off the null slots left by skipped duplicates.
                    new_ret = new String[index + ed.length-count];
                    System.arraycopy(ret, 0, new_ret, 0, size);

                    ret = new_ret;
                } else  {
                    int size = 0;
                     for(int v=0;v<ret.length;v++)
                     {
                         if(ret[v]!=null)
                             size++;
                     }
                    // No suggestions, so only the index packed Chounnat words are kept.
                    String[] new_ret = new String[index];
                    System.arraycopy(ret, 0, new_ret, 0, size);

                    ret = new_ret;
                }
            } else if (ed != null) {
                return ed;
            } else {
                return null;
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
        return ret;
    }

    /**
     * Null when the key is absent, an empty array when it exists but none of its words are
     * flagged.
     */
    public String[] getWordsFromChounnatWithoutED(String key, String word) throws Exception {
        String[] ret = null;
        int[] tmp;
        int index = 0;
        Hashtable htmp = new Hashtable();
        try {
            tmp = (int[]) khDictionary.get(key);
            if (tmp != null) {
                ret = new String[tmp.length];
                for (int i = 0; i <= tmp.length - 1; i++) {
                    Word w = wordList[tmp[i]];
                    if (w.ch) {
                        ret[index] = w.word;
                        htmp.put(w.word, true);
                        index++;
                    }
                }
                String[] new_ret = new String[index];
                System.arraycopy(ret, 0, new_ret, 0, new_ret.length);

                ret = new_ret;
            } else {
                return null;
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
        return ret;
    }

    /**
     * True only when word equals one of the Chounnat-flagged words under key.
     */
    public boolean existWordInChounnat(String key, String word) throws Exception {
        int i = -1;
        int[] wIndexes;
        Word w;
        try {
            if (khDictionary.containsKey(key)) {
                wIndexes = (int[]) khDictionary.get(key);
                if (wIndexes != null) {                    
                    for (i = 0; i <= wIndexes.length - 1; i++) {
                        w = wordList[wIndexes[i]];
                        if (w.ch && w.word.equals(word)) {
                            return true;
                        }
                    }
                    return false;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Any Chounnat word under key is enough; otherwise, for an unknown key or one with no flagged
     * words, the similar-word check decides.
     */
    public boolean existCEInChounnatWithED(String key, String word) throws Exception {
        int i = -1;
        int[] tmp;
        try {

            if (khDictionary.containsKey(key)) {
                tmp = (int[]) khDictionary.get(key);

                if (tmp != null) {
                    for (i = 0; i <= tmp.length - 1; i++) {
                        if (wordList[tmp[i]].ch) {
                            return true;
                        }
                    }

                }
            }
            return existInEDCH(key, word);
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Unlike the ED variant there is no fallback: false unless key lists at least one Chounnat
     * word.
     */
    public boolean existCEInChounnatWithoutED(String key, String word) throws Exception {
        int i = -1;
        int[] tmp;
        try {
            if (khDictionary.containsKey(key)) {
                tmp = (int[]) khDictionary.get(key);
                if (tmp != null) {
                    for (i = 0; i <= tmp.length - 1; i++) {
                        if (wordList[tmp[i]].ch) {
                            return true;
                        }
                    }
                } else {
                    return false;
                }

            } else {
                return false;
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
        return false;
    }

    /**
     * Like getWordsFromChounnatWithED but takes every word under key whatever its ch flag, so ret
     * is full and tmp.length is its count; an absent key returns the ED result, possibly null, and
     * a null ED result leaves the dictionary words alone.
     */
    public String[] getWordsFromAllDictsWithED(String key, String word) throws Exception {
        String[] ret = null;
        int[] tmp = null;
        Hashtable htmp = new Hashtable();
        try {
            if (khDictionary.containsKey(key)) {
                tmp = (int[]) khDictionary.get(key);
                ret = new String[tmp.length];

                for (int i = 0; i <= tmp.length - 1; i++) {
                    ret[i] = wordList[tmp[i]].word;
                    htmp.put(wordList[tmp[i]].word, true);
                }
            }
           
            String[] ed = getWordsFromEDAll(key, word);
             int count = 0;
            if (tmp == null) {
                return ed;
            }else{
                if (ed != null) {
                    String[] new_ret = new String[tmp.length + ed.length];
                    System.arraycopy(ret, 0, new_ret, 0, ret.length);

                    ret = new_ret;

                    for (int i = 0; i <= ed.length - 1; i++) {
                        if (!htmp.containsKey(ed[i])) {
                            // Example: dictionary words [a, b] with ed [c, a] put c at 2 + 0 - 0 =
                            // 2, then skip a (count 1), and the array is trimmed to 2 + 2 - 1 = 3.
                            ret[tmp.length + i - count] = ed[i];
                        }else{
                            count++;
                        }
                    }

                    new_ret = new String[tmp.length + ed.length - count];
                    System.arraycopy(ret, 0, new_ret, 0, new_ret.length);

                    ret = new_ret;
                }
                
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
        return ret;
    }

    public String[] getWordsFromAllDictsWithoutED(String key, String word) throws Exception {
        Hashtable htmp = new Hashtable();
        try {
            if (khDictionary.containsKey(key)) {                
                int[] tmp = (int[]) khDictionary.get(key);               
                String[] ret = new String[tmp.length];                
                for (int i = 0; i <= tmp.length - 1; i++) {
                    ret[i] = wordList[tmp[i]].word;
                    htmp.put(wordList[tmp[i]].word, true);
                }
                return ret;
            } else {
                return null;
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Exact match against every word under key, whatever its ch flag.
     */
    public boolean existWordInAllDicts(String key, String word) throws Exception {
        int i = -1;
        int[] words;
        try {
            if (khDictionary.containsKey(key)) {
                words = (int[]) khDictionary.get(key);
                for (i = 0; i <= words.length - 1; i++) {
                    if (wordList[words[i]].word.equals(word)) {
                        return true;
                    }
                }
                return false;
            } else {
                return false;
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Any entry for key counts, even one with no Chounnat-flagged words; only an absent key falls
     * back to the similar-word check.
     */
    public boolean existCEInAllDictsWithED(String key, String word) throws Exception {
        try {
            if (khDictionary.containsKey(key)) {
                return true;
            }

            return existInEDAll(key, word);
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    public boolean existCEInAllDictsWithoutED(String key, String word) throws Exception {
        try {
            return khDictionary.containsKey(key);
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Stops at the first hit, in this order: Chounnat words under key, then places, Roman names
     * and organizations, the last three matched on word alone.
     */
    public boolean existWordsInChAndOther(String key, String word) throws Exception {
        try {
            if (existWordInChounnat(key, word)) {
                return true;
            }

            if (existPlace(word)) {
                return true;
            }

            if (existRomans(word)) {
                return true;
            }

            if (!existOrganization(word)) {
                return false;
            } else {
                return true;
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Same chain as existWordsInChAndOther, but the first step accepts any word under key, not
     * only Chounnat ones.
     */
    public boolean existWordsInAllDictsAndOther(String key, String word) throws Exception {
        try {
            if (existWordInAllDicts(key, word)) {
                return true;
            }

            if (existPlace(word)) {
                return true;
            }

            if (existRomans(word)) {
                return true;
            }

            if (!existOrganization(word)) {
                return false;
            } else {
                return true;
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Parses a UTF-8 file line by line, skipping blank lines and lines whose first character is #.
     */
    private void initialWordList(String filename) throws Exception {
        String buffer = "";
        BufferedReader reader = null;
        try {
            // Parsing only starts when checkHeader finds the marker line somewhere in the file;
            // otherwise construction fails with the NOT PLC FILE message.
            if(checkHeader(filename)==true){
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(filename), "UTF8"));
                buffer = "";

                while ((buffer = reader.readLine()) != null) {
                    if (!buffer.equals("") && !buffer.substring(0,1).equals("#")) {
                        String[] temp = buffer.split("\t");
                        // The count line must come before every entry line, because entries are
                        // stored into the array it allocates; each entry needs three columns and
                        // an index below the count, or parsing throws.
                        if(temp.length>1){
                            // columns: index, word, Chounnat flag ("0" = not in Chounnat)
                            if (temp[2].equals("0")) {
                                // Only the exact text 0 clears the flag; any other third column
                                // marks the word as Chounnat.
                                wordList[Integer.parseInt(temp[0])] = new Word(temp[1], false);
                            } else {
                                wordList[Integer.parseInt(temp[0])] = new Word(temp[1], true);
                            }
                        }else{
                            // a single-column line gives the total word count
                            wordList = new Word[Integer.parseInt(temp[0])];
                        }
                    }
                }
            }else{
                throw new Exception("NOT PLC FILE : The file < " + filename + "> might have been changed. Please check again!!!");
            } 
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Rebuilds khDictionary from a header-checked UTF-8 file, skipping blank and #-prefixed lines.
     */
    private void initialDictionary(String filename) throws Exception {
        khDictionary = new Hashtable();
        String buffer = "";
        int i = -1;
        int[] value;
        BufferedReader reader = null;
        try {
            if(checkHeader(filename)==true){
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(filename), "UTF8"));
                buffer = "";

                while ((buffer = reader.readLine()) != null) {
                    if (!buffer.equals("") && !buffer.substring(0,1).equals("#")) {
                        // columns: count, key, then count word indexes
                        String[] temp = buffer.split("\t");
                        value = new int[Integer.parseInt(temp[0].trim())];
                        for (i = 0; i <= value.length - 1; i++) {
                            value[i] = Integer.parseInt(temp[i + 2].trim());
                        }
                        // A repeated key replaces the earlier entry.
                        khDictionary.put(temp[1].trim(), value);
                    } 
                }
            }else{
                throw new Exception("NOT PLC FILE : The file < " + filename + "> might have been changed. Please check again!!!");
            }
            
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }
    
     /**
      * Returns true exactly when some line, once trimmed, equals the fixed author comment; the
      * loop stops at that line or at end of file, and the checks after it re-test the line it
      * stopped on. It reads with FileReader's default charset, apart from the UTF-8 parse that
      * follows.
      */
     private boolean checkHeader(String fileName)throws Exception {

        String buffer = "";
        boolean found = false;

        try (BufferedReader reader = new BufferedReader(new FileReader(fileName))) {

            do {
                buffer = reader.readLine();

                if (buffer != null && !buffer.equals("")) {
                    if (buffer.trim().equals("# Author : PAN Localization Cambodia")) {
                        found = true;
                    } 
                }
            } while (buffer != null && found == false);

            if (buffer != null) {
                if (!buffer.equals("")) {
                    if (buffer.trim().equals("# Author : PAN Localization Cambodia")) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }

        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Exact lookup of the whole word in the place list loaded by the constructor.
     */
    public boolean existPlace(String place) throws Exception {

        try {
            return this.PlaceNames.list.containsKey(place);
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    public boolean existOrganization(String org) throws Exception {

        try {
            return this.OrgNames.list.containsKey(org);
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    public boolean existRomans(String roman) throws Exception {

        try {
            // Like existPlace and existOrganization, this matches the whole word, not the key.
            return this.RomanNames.list.containsKey(roman);
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }
    
}
