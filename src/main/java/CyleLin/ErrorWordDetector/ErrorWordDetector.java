package CyleLin.ErrorWordDetector;

import CyleLin.PLCCEGenerator.CEGenerator;
import CyleLin.PLCCEGenerator.Ref_PLCCEGenerator_GenerateCE;
import CyleLin.PLCKCCDetector.KhmerScript;
import CyleLin.PLCSearchEngine.KhmerDictionary;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The ErrorWordDetector is abstract class. It implements general method to find each segmentation and collect their.
 */
abstract public class ErrorWordDetector {

    /**
     * LEKTO is constant of the repetition sign ៗ in Khmer text.
     */
    protected static short LEKTO = 6103;
    /**
     * MAX_SYLLABLE is Integer to represent the maximual length of Khmer word.
     */
    protected static byte MAX_SYLLABLE = 11;
    /**
     * KHAN is constant of separation character ។ in Khmer text.
     */
    protected static short KHAN = 6100;
    /**
     * MAX_STEP is Integer to represent the maximual interval of segmentation.
     */
    protected static int MAX_STEP = 10;
    /**
     * DELIMTER is Character array to represent space, new line, tab and KHAN.
     */
    protected char[] DELIMTER = {' ', '\n', '\t', (char) KHAN};
    /**
     * ceGen is object of class CEGenerator to find Chhaya Encoding of each term.
     */
    public CEGenerator ceGen;

    /**
     *     Constructor.
     */
    public ErrorWordDetector() throws Exception {
        try {
            // Any failure while building the CEGenerator is rethrown as a plain Exception carrying
            // only the message. Every method below does the same, so callers never see the
            // original exception type or stack trace.
            ceGen = new CEGenerator();
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     *     Method to group all segmentation into sequence
     */
    abstract public Vector getBestSegmentation(String s, int dict, int ED_mode) throws Exception;

    /**
     * Method to finds all segmentation into sequence without errors.
     *
     * @param <b>in $s:</b>  string to correct or find segmentation, <br>
     * @param <b>in $dict:</b>  constant to represent the domain dictionary, <br>
     * @param <b>in $khmerDictionary:</b>  object of khmerDictionary, <br>
     * @return <b>out $objGetSegment:</b>  array of segmentation collection with the dictionary
     */
    protected Ref_ErrorWordDetecter_GetSegment getSegmentsWithoutED(String s, int dict, KhmerDictionary khmerDictionary) throws Exception {
        Ref_ErrorWordDetecter_GetSegment objGetSegment = new Ref_ErrorWordDetecter_GetSegment();
        Ref_ErrorWordDetecter_GetState objGetState;
        Ref_ErrorWordDetecter_GetDelimiterPos objGetDelimiterPos;

        int i = 0;
        int count = 0;
        int ind = 0;

        try {
            // The input is split into KCC units here. Every index in states and in the delimiter
            // list counts these units, not chars.
            Vector khScripts = this.ceGen.kccGen.convertToKCCBufferArrays(s);

            objGetState = this.getStatesWithoutED(khScripts, dict, khmerDictionary);
            StateCollection[] states = objGetState.getResult();
            khmerDictionary = objGetState.getKhmerDictionary();
            khScripts = objGetState.getKhScripts();

            objGetDelimiterPos = this.getDelimiterPos(states);
            ArrayList delimiter = objGetDelimiterPos.getDel();
            states = objGetDelimiterPos.getStates();

            // One slot per delimiter. Each part covers states from the previous delimiter (ind,
            // starting at 0) up to this one. Delimiters are boxed Integers, hence the parse
            // through String.
            Vector res[] = new Vector[delimiter.size()];
            for (i = 0; i < delimiter.size(); i++) {
                res[i - count] = new Vector();
                res[i - count] = this.getPartSegments(states, res[i - count], ind, "", Integer.parseInt(String.valueOf(delimiter.get(i)))).getResult();
                
                // empty parts are overwritten by the next one
                if (res[i - count].size() == 0) {
                    count++;
                }
                // The next part starts where this one ended.
                ind = Integer.parseInt(delimiter.get(i).toString());
            }
            // The returned object carries only the parts and the dictionary, not the states or KCC
            // units.
            states = null;
            delimiter = null;
            khScripts = null;
            // After the loop i equals delimiter.size(), so i - count is the number of non-empty
            // parts, all packed at the front of res. Four parts with one empty give an array of 3.
            Vector new_result[] = new Vector[i - count];
            System.arraycopy(res, 0, new_result, 0, new_result.length);
            res = new_result;
            objGetSegment.setResult(res);
            objGetSegment.setKhmerDictionary(khmerDictionary);

        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
        return objGetSegment;
    }
    
    /**
     * Method to finds all segmentation into sequence with errors.
     *
     * @param <b>in $s:</b>  string to correct or find segmentation, <br>
     * @param <b>in $dict:</b>  constant to represent the domain dictionary, <br>
     * @param <b>in $khmerDictionary:</b>  object of khmerDictionary, <br>
     * @return <b>out $objGetSegment:</b>  array of segmentation collection with the dictionary
     */
    protected Ref_ErrorWordDetecter_GetSegment getSegmentsWithED(String s, int dict, KhmerDictionary khmerDictionary) throws Exception {
        Ref_ErrorWordDetecter_GetSegment objGetSegment = new Ref_ErrorWordDetecter_GetSegment();
        Ref_ErrorWordDetecter_GetDelimiterPos objGetDelimiterPos;
        Ref_ErrorWordDetecter_GetState objGetState;
        Vector khScripts;
        ArrayList delimiter;
        int i = 0;
        int count = 0;
        int ind = 0;

        try {
            khScripts = this.ceGen.kccGen.convertToKCCBufferArrays(s);

            objGetState = this.getStatesWithED(khScripts, dict, khmerDictionary);
            StateCollection[] states = objGetState.getResult();
            khScripts = objGetState.getKhScripts();
            khmerDictionary = objGetState.getKhmerDictionary();

            objGetDelimiterPos = this.getDelimiterPos(states);
            delimiter = objGetDelimiterPos.getDel();
            states = objGetDelimiterPos.getStates();

            // Same part loop as getSegmentsWithoutED: empty parts are dropped and the rest packed
            // into the first i - count slots.
            Vector res[] = new Vector[delimiter.size()];
            for (i = 0; i < delimiter.size(); i++) {
                res[i - count] = new Vector();
                res[i - count] = this.getPartSegments(states, res[i - count], ind, "", Integer.parseInt(String.valueOf(delimiter.get(i)))).getResult();

                // empty parts are overwritten by the next one
                if (res[i - count].size() == 0) {
                    count++;
                }
                ind = Integer.parseInt(String.valueOf(delimiter.get(i)));
            }
            states = null;
            delimiter = null;
            khScripts = null;
            Vector new_result[] = new Vector[i - count];
            System.arraycopy(res, 0, new_result, 0, new_result.length);
            res = new_result;
            objGetSegment.setResult(res);
            objGetSegment.setKhmerDictionary(khmerDictionary);

        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
        return objGetSegment;
    }

    /**
     * Method to get result from states information and all another parameter.
     *
     * @param <b>in $states:</b>  state collection array, <br>
     * @param <b>in $result:</b>  result vector to store all the result, <br>
     * @param <b>in $index:</b>   index of state collection to start from, <br>
     * @param <b>in $prefix:</b>   segmentation prefix built so far, <br>
     * @param <b>in $end:</b>   integer end
     * @return <b>out $objGetPartSegment:</b>  object of Ref_ErrorWordDetecter_GetPartSegments, <br>
     */
    private Ref_ErrorWordDetecter_GetPartSegments getPartSegments(StateCollection[] states, Vector result, int index, String prefix, int end) throws Exception {
        Ref_ErrorWordDetecter_GetPartSegments objGetPartSegment = new Ref_ErrorWordDetecter_GetPartSegments();
        int i = 0;
        String strToAdd = "";

        try {
            // Depth-first walk: every chain of states from index that reaches end becomes one
            // result entry, so the entry count grows with every alternative path. Example: states
            // [0,2) and [0,1) at 0 plus [1,2) at 1, with end 2, give two entries, one with one
            // word and one with two.
            for (i = 0; i < states[index].size(); i++) {
                int j = 0;
                String tmp = "";
                // Each word is encoded as iniWord+ce+found+tag+kcc list. Words within one entry
                // are joined by '-' and split on it when stored, so an entry is a String[] with
                // one element per word as long as no field contains '-'.
                strToAdd = prefix + ((State) states[index].get(i)).getiniWord() + "+" + ((State) states[index].get(i)).getce() + "+" + ((State) states[index].get(i)).getfound() + "+" + ((State) states[index].get(i)).tag;
                for (j = 0; j <= ((State) states[index].get(i)).kccArray.length - 1; j++) {
                    tmp += ((State) states[index].get(i)).kccArray[j] + "*";
                }
                // Drops the trailing '*'. A state with an empty kccArray would make this substring
                // throw.
                tmp = tmp.substring(0, tmp.length() - 1);
                strToAdd += "+" + tmp;
                if (((State) states[index].get(i)).getfinal() == end) {
                    result.add(strToAdd.split("-"));
                } else if (((State) states[index].get(i)).getfinal() < end) {
                    result = this.getPartSegments(states, result, ((State) states[index].get(i)).getfinal(), strToAdd + "-", end).getResult();
                } else if (strToAdd != null) {
                    result.add(strToAdd.split("-"));
                }
            }
            objGetPartSegment.setResult(result);

        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
        return objGetPartSegment;
    }

    /**
     * Method to get kcc array from each iniwords index.
     *
     * @param <b>in $iniwords:</b>  array of string, <br>
     * @param <b>in $ini:</b>  index of iniwords, <br>
     * @param <b>in $last:</b>   last index of iniwords
     * @return <b>out $objGetKCCArray:</b>  object of class Ref_ErrorWordDetecter_GetKccArray
     */
    private Ref_ErrorWordDetecter_GetKccArray getkccArray(String[] iniwords, int ini, int last) throws Exception {
        Ref_ErrorWordDetecter_GetKccArray objGetKCCArray = new Ref_ErrorWordDetecter_GetKccArray();
        try {
            // ini and last are clamped into the array, and the copy holds iniwords[ini..last]
            // inclusive; ini 2 and last 4 give three entries. If last is below ini - 1 after
            // clamping, the size is negative and the allocation throws.
            if (ini < 0) {
                ini = 0;
            }
            if (last >= iniwords.length) {
                last = iniwords.length - 1;
            }
            int k = 0;
            String[] str = new String[last - ini + 1];
            for (k = ini; k <= last; k++) {
                str[k - ini] = iniwords[k];
            }
            objGetKCCArray.setIniwords(iniwords);
            objGetKCCArray.setStr(str);

        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
        return objGetKCCArray;
    }

    /**
     * Method to get the initial string from index.
     *
     * @param <b>in $iniwords:</b>  array of string, <br>
     * @param <b>in $ini:</b>  initial index as integer, <br>
     * @param <b>in $last:</b>  last index as integer
     * @return <b>out $objGetIniString:</b>   object holding the initial string.
     */
    private Ref_ErrorWordDetecter_GetIniString getIniString(String[] iniwords, int ini, int last) throws Exception {
        String str = "";
        Ref_ErrorWordDetecter_GetIniString objGetIniString = new Ref_ErrorWordDetecter_GetIniString();
        int k = 0;
        try {
            // Same clamping as getkccArray. The result is iniwords[ini..last] concatenated, or
            // empty when ini > last.
            if (ini < 0) {
                ini = 0;
            }
            if (last >= iniwords.length) {
                last = iniwords.length - 1;
            }

            for (k = ini; k <= last; k++) {
                str += iniwords[k];
            }
            objGetIniString.setIniwords(iniwords);
            objGetIniString.setStr(str);
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
        return objGetIniString;
    }

    /**
     * Method to produce initial string for vector of KhmerScript.
     *
     * @param <b>in $khScripts:</b>  vector of khmerScript, <br>
     * @param <b>in $iniWords:</b>  string array to fill, <br>
     *
     * @return <b>out $objInitialIniString:</b>   object holding the string array.
     */
    private Ref_ErrorWordDetecter_InitialIniString InitializeIniStrings(Vector khScripts, String[] iniWords) throws Exception {

        Ref_ErrorWordDetecter_InitialIniString objInitialIniString = new Ref_ErrorWordDetecter_InitialIniString();
        int i = 0;
        try {
            // iniWords is filled in place and must hold at least khScripts.size() entries. Entry i
            // is the reformed text of unit i, which getIniString joins into candidate words.
            for (i = 0; i < khScripts.size(); i++) {
                iniWords[i] = this.ceGen.kccGen.reformKCC((KhmerScript[]) khScripts.get(i));
            }
            objInitialIniString.setIniwords(iniWords);
            objInitialIniString.setKhScripts(khScripts);

        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
        return objInitialIniString;

    }

    /**
     * Method to get delimiter position.
     *
     * @param <b>in $states:</b>  array of State Collection.
     *
     * @return <b>out $del:</b>   object of Ref_getDelimiterPos.
     */
    private Ref_ErrorWordDetecter_GetDelimiterPos getDelimiterPos(StateCollection[] states) throws Exception {

        Ref_ErrorWordDetecter_GetDelimiterPos objGetDelimiterPos = new Ref_ErrorWordDetecter_GetDelimiterPos();
        ArrayList del = new ArrayList();
        int i, j, groupEnd, preIndex;

        try {
            preIndex = 0;
            // groupEnd is the furthest final reached by the open group of overlapping states, and
            // preIndex is where that group is measured from. An empty input has no states[0], so
            // this line throws.
            groupEnd = ((State) states[0].get(0)).getfinal();

            for (i = 0; i < states.length; i++) {
                if (states[i] != null) {
                    for (j = 0; j < states[i].size(); j++) {
                        // A state starting before groupEnd overlaps the open group and may push its
                        // end further, as long as the group spans fewer than MAX_STEP (10) units.
                        if ((groupEnd >= ((State) states[i].get(j)).getinitial() + 1) && Math.abs(groupEnd - preIndex) < MAX_STEP) {
                            if (groupEnd < ((State) states[i].get(j)).getfinal()) {
                                groupEnd = ((State) states[i].get(j)).getfinal();
                            }
                        } else if (Math.abs(groupEnd - preIndex) >= MAX_STEP) {
                            del.add(groupEnd);
                            preIndex = groupEnd;
                            if (groupEnd >= states.length) {
                                objGetDelimiterPos.setDel(del);
                                objGetDelimiterPos.setStates(states);
                                return objGetDelimiterPos;
                            }
                        } else {
                            // a cut above may already have closed the group at groupEnd
                            if (!del.contains(groupEnd)) {
                                del.add(groupEnd);
                            }
                            groupEnd = ((State) states[i].get(j)).getfinal();
                            preIndex = groupEnd;
                        }
                    }
                }
            }
            // The last group end is always appended, so the list is never empty. Example: states
            // [0,2), [1,3), [2,3), [3,4) give del = [3, 4].
            del.add(groupEnd);
            objGetDelimiterPos.setDel(del);
            objGetDelimiterPos.setStates(states);


        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
        return objGetDelimiterPos;
    }

    /**
     * Method to collect sequence of state to find correct word in the domain dictionary without edit distance.
     *
     * @param <b>in $khScripts:</b>  vector of khmerScript, <br>
     * @param <b>in $select:</b>   constant to represent the domain dictionary or mixed dictionary, <br>
     * @param <b>in $khmerDictionary:</b>  object of KhmerDictionary.<br>
     *
     * @return <b>out $res:</b>   object of Ref_getState
     *
     */
    private Ref_ErrorWordDetecter_GetState getStatesWithoutED(Vector khScripts, int select, KhmerDictionary khmerDictionary) throws Exception {

        Ref_ErrorWordDetecter_GetState objGetState = new Ref_ErrorWordDetecter_GetState();
        Ref_ErrorWordDetecter_GetIniString objGetIniString;
        Ref_ErrorWordDetecter_GetKccArray objGetKCCArray;


        int i = 0, j, spanEnd = 0;
        String key = "", ini = "";

        try {
            String[] iniWords = new String[khScripts.size()];

            Ref_ErrorWordDetecter_InitialIniString objInitialize = InitializeIniStrings(khScripts, iniWords);

            khScripts = objInitialize.getKhScripts();
            iniWords = objInitialize.getIniwords();

            StateCollection[] result = new StateCollection[khScripts.size()];

           
            for (i = 0; i < khScripts.size(); i++) {
               
                StateCollection res = new StateCollection();
                Vector temp = new Vector();

                // Candidates from start i cover units i..j with j < spanEnd, so a candidate has at
                // most MAX_SYLLABLE - 1 units and never runs past the end. With 25 units and i =
                // 3, j runs 3..12 (ten units); with i = 20 it stops at 24.
                if (((i + MAX_SYLLABLE) - 1) > khScripts.size()) {
                    spanEnd = khScripts.size();
                } else {
                    spanEnd = i + MAX_SYLLABLE - 1;
                }

                for (j = i; j < spanEnd; j++) {
                    
                    // temp grows by one unit per pass and is replaced by the vector generateCE
                    // returns, so each key is computed for the whole span i..j.
                    temp.add(khScripts.get(j));
                    Ref_PLCCEGenerator_GenerateCE objGenerateCE = ceGen.generateCE(temp);
                    key = objGenerateCE.getKey();
                    temp = objGenerateCE.getKhmerscripts();
                    objGetIniString = this.getIniString(iniWords, i, j);
                    ini = objGetIniString.getStr();
                    iniWords = objGetIniString.getIniwords();
                    objGetKCCArray = this.getkccArray(iniWords, i, j);
                    String[] kccArr = objGetKCCArray.getStr();

                    // Lookups run in a fixed order. A Chhaya Encoding match comes first, and its
                    // found flag says whether the exact spelling exists. Organisation, place and
                    // roman names follow; they are tagged and always marked found. A span matching
                    // none of these adds no state.
                    if (select == KhDictionary.CHOUNNAT_DICTIONARY) {
                        if (khmerDictionary.existCEInChounnatWithoutED(key, ini)) {
                            if (khmerDictionary.existWordInChounnat(key, ini)) {
                                // final is exclusive: a state for units i..j ends at j + 1, the
                                // index where the next word starts.
                                res.Add(new State(ini, key, i, j + 1, true, kccArr));
                            } else {
                                res.Add(new State(ini, key, i, j + 1, false, kccArr));
                            }
                        } else if (khmerDictionary.existOrganization(ini)) {
                            res.Add(new State(ini, key, i, j + 1, true, "Organization", kccArr));
                        } else if (khmerDictionary.existPlace(ini)) {
                            res.Add(new State(ini, key, i, j + 1, true, "Place", kccArr));
                        } else if (khmerDictionary.existRomans(ini)) {
                            res.Add(new State(ini, key, i, j + 1, true, "ROMAN", kccArr));
                        }
                     
                    } else {
                       
                        if (khmerDictionary.existCEInAllDictsWithoutED(key, ini)) {
                            if (khmerDictionary.existWordInAllDicts(key, ini)) {
                                res.Add(new State(ini, key, i, j + 1, true, kccArr));
                            } else {
                                res.Add(new State(ini, key, i, j + 1, false, kccArr));
                            }
                        } else if (khmerDictionary.existOrganization(ini)) {
                            res.Add(new State(ini, key, i, j + 1, true, "Organization", kccArr));
                        } else if (khmerDictionary.existPlace(ini)) {
                            res.Add(new State(ini, key, i, j + 1, true, "Place", kccArr));
                        } else if (khmerDictionary.existRomans(ini)) {
                            res.Add(new State(ini, key, i, j + 1, true, "ROMAN", kccArr));
                        }
                    }
                    
                }
              
                // Every start index gets at least one state. getPartSegments and getDelimiterPos
                // read states[index] and states[0].get(0) without null or empty checks, so this
                // fallback must stay.
                if (res.size() != 0) {
                    result[i] = res;
                } else {

                    // no known word starts here: keep the single syllable as unknown
                    Vector t = new Vector();

                    objGetIniString = this.getIniString(iniWords, i, i);
                    ini = objGetIniString.getStr();
                    iniWords = objGetIniString.getIniwords();
                    objGetKCCArray = this.getkccArray(iniWords, i, i);
                    String[] kccArr = objGetKCCArray.getStr();
                    iniWords = objGetKCCArray.getIniwords();
                    
                    t.add(khScripts.get(i));
                    Ref_PLCCEGenerator_GenerateCE objGenerateCE = ceGen.generateCE(t);
                    key = objGenerateCE.getKey();
                    t = objGenerateCE.getKhmerscripts();

                    // One-unit unknown word with found false, ending at i + 1, so a segmentation
                    // can always step past an unmatched unit.
                    res.Add(new State(ini, key, i, i + 1, false, kccArr));
                    result[i] = res;
                }
            }

            
            objGetState.setKhmerDictionary(khmerDictionary);
            objGetState.setKhScripts(khScripts);
            objGetState.setResult(result);

        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
      
        return objGetState;
    }

    /**
     * Method to collect sequence of state to find correct word in the domain dictionary with edit distance.
     *
     * @param <b>in $khScripts:</b>  vector of khmerScript, <br>
     * @param <b>in $select:</b>   constant to represent the domain dictionary or mixed dictionary, <br>
     * @param <b>in $khmerDictionary:</b>  object of KhmerDictionary.<br>
     *
     * @return <b>out $res:</b>   object of Ref_getState
     *
     */
    private Ref_ErrorWordDetecter_GetState getStatesWithED(Vector khScripts, int select, KhmerDictionary khmerDictionary) throws Exception {
        Ref_ErrorWordDetecter_GetState objGetState = new Ref_ErrorWordDetecter_GetState();
        Ref_ErrorWordDetecter_GetIniString objGetIniString;
        Ref_ErrorWordDetecter_GetKccArray objKCCArray;

        int i = 0, j, spanEnd = 0;
        String key = "", ini = "";

        try {
            String[] iniWords = new String[khScripts.size()];

            Ref_ErrorWordDetecter_InitialIniString objInitialIniString = this.InitializeIniStrings(khScripts, iniWords);
            khScripts = objInitialIniString.getKhScripts();
            iniWords = objInitialIniString.getIniwords();

            StateCollection[] result = new StateCollection[khScripts.size()];

            for (i = 0; i < khScripts.size(); i++) {
                StateCollection res = new StateCollection();
                Vector temp = new Vector();

                // Same span bound as getStatesWithoutED: at most MAX_SYLLABLE - 1 units per
                // candidate.
                if (((i + MAX_SYLLABLE) - 1) > khScripts.size()) {
                    spanEnd = khScripts.size();
                } else {
                    spanEnd = i + MAX_SYLLABLE - 1;
                }

                for (j = i; j < spanEnd; j++) {
                    temp.add(khScripts.get(j));
                    Ref_PLCCEGenerator_GenerateCE objGenerateCE = ceGen.generateCE(temp);
                    key = objGenerateCE.getKey();
                    temp = objGenerateCE.getKhmerscripts();
                    objGetIniString = this.getIniString(iniWords, i, j);
                    ini = objGetIniString.getStr();
                    iniWords = objGetIniString.getIniwords();
                    objKCCArray = this.getkccArray(iniWords, i, j);
                    String[] kccArr = objKCCArray.getStr();
                    iniWords = objKCCArray.getIniwords();

                    // Same lookup order as getStatesWithoutED; only the CE checks use the
                    // edit-distance variants.
                    if (select == KhDictionary.CHOUNNAT_DICTIONARY) {
                        if (khmerDictionary.existCEInChounnatWithED(key, ini)) {
                            if (khmerDictionary.existWordInChounnat(key, ini)) {
                                res.Add(new State(ini, key, i, j + 1, true, kccArr));
                            } else {
                                res.Add(new State(ini, key, i, j + 1, false, kccArr));
                            }
                        } else if (khmerDictionary.existOrganization(ini)) {
                            res.Add(new State(ini, key, i, j + 1, true, "Organization", kccArr));
                        } else if (khmerDictionary.existPlace(ini)) {
                            res.Add(new State(ini, key, i, j + 1, true, "Place", kccArr));
                        } else if (khmerDictionary.existRomans(ini)) {
                            res.Add(new State(ini, key, i, j + 1, true, "ROMAN", kccArr));
                        }
                    } else {
                        if (khmerDictionary.existCEInAllDictsWithED(key, ini)) {
                            if (khmerDictionary.existWordInAllDicts(key, ini)) {
                                res.Add(new State(ini, key, i, j + 1, true, kccArr));
                            } else {
                                res.Add(new State(ini, key, i, j + 1, false, kccArr));
                            }
                        } else if (khmerDictionary.existOrganization(ini)) {
                            res.Add(new State(ini, key, i, j + 1, true, "Organization", kccArr));
                        } else if (khmerDictionary.existPlace(ini)) {
                            res.Add(new State(ini, key, i, j + 1, true, "Place", kccArr));
                        } else if (khmerDictionary.existRomans(ini)) {
                            res.Add(new State(ini, key, i, j + 1, true, "ROMAN", kccArr));
                        }
                    }
                }
                // Every start index gets at least one state, which the readers of states rely on.
                if (res.size() != 0) {
                    result[i] = res;
                } else {
                    // no known word starts here: keep the single syllable as unknown
                    Vector t = new Vector();

                    objGetIniString = this.getIniString(iniWords, i, i);
                    ini = objGetIniString.getStr();
                    iniWords = objGetIniString.getIniwords();
                    objKCCArray = this.getkccArray(iniWords, i, i);
                    String[] kccArr = objKCCArray.getStr();
                    iniWords = objKCCArray.getIniwords();

                    t.add(khScripts.get(i));
                    Ref_PLCCEGenerator_GenerateCE objGenerateCE = ceGen.generateCE(t);
                    key = objGenerateCE.getKey();
                    t = objGenerateCE.getKhmerscripts();

                    res.Add(new State(ini, key, i, i + 1, false, kccArr));
                    result[i] = res;
                }
            }
            objGetState.setKhmerDictionary(khmerDictionary);
            objGetState.setKhScripts(khScripts);
            objGetState.setResult(result);
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
        return objGetState;
    }

    protected void Finalize() throws Throwable {
        super.finalize();
    }
}
