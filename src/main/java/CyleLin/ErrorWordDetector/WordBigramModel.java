package CyleLin.ErrorWordDetector;

import CyleLin.PLCSearchEngine.KhmerDictionary;
import CyleLin.PLCSearchEngine.WordBigramBased;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Segments Khmer text into SegWord items and chooses among candidate segmentations by a
 * Witten-Bell smoothed word bigram score taken from wrdBigram.
 */
public class WordBigramModel extends ErrorWordDetector{

    //Maximum combination when merging segments together
    protected static int MAX_COMBINATION = 100;

    public WordBigramBased wrdBigram;
    /**
     * Cache of bigram counts keyed "w1 w2" with one space, shared by both scoring methods and
     * replaced for each Khmer run in getBestSegmentation.
     */
    Hashtable tmpHash = new Hashtable();

    /// <summary>
    /// Initilize ngram object
    /// </summary>
    public WordBigramModel() throws Exception
    {
        try
        {
            wrdBigram = new WordBigramBased();
        }
        catch (Exception ex)
        {
            // Failures are rethrown as a plain Exception carrying only the message, as in every
            // method here, so the original type and stack trace do not reach the caller.
            throw new Exception(ex.getMessage());
        }
    }

    /// <summary>
    /// Get possible best  matching segmentation for the given phrase. (sentence with no space)
    /// </summary>
    /// <param name="sentence">sentence (string of text) or phrase</param>
    /// <param name="dict"> Dictionary would like to use for the spell check</param>
    /// <param name="SEGMENT_METHOD"> Using ED method for segmentation or not</param>
    /// <returns> List of best segmentation</returns>
    @Override
    public Vector getBestSegmentation(String sentence, int dict, int SEGMENT_METHOD) throws Exception
    {
        // Splits the sentence into alternating runs and returns them in order. Each Khmer run up
        // to KHAN is segmented through the dictionary and bigram model. KHAN, each space, tab and
        // newline, and each maximal stretch of other non-Khmer text become their own SegWord with
        // state true.
        String phrase = "";
        int i = 0;
        Ref_ErrorWordDetecter_EditDistanceMatching objEditDistance;
        Vector res;
        Vector result = new Vector();

        try
        {
            // Each pass consumes a Khmer run, at most one KHAN, then a non-Khmer run. It stops
            // before the next Khmer character so the following pass picks it up.
            while (i < sentence.length())
            {
                boolean scanned = false;
                while (scanned==false)
                {
                    if (i < sentence.length())
                    {
                        if (ceGen.kccGen.chrRecognizer.isKhmerCharacter(sentence.charAt(i)))
                        {
                            // KHAN closes the run even when the recognizer classes it as Khmer, so
                            // it never goes into segmentation.
                            if (sentence.charAt(i) != KHAN)
                            {
                                phrase = phrase + sentence.charAt(i);
                                i = i + 1;
                            }
                            else
                            {
                                scanned = true;
                            }
                        }
                        else
                        {
                            scanned = true;
                        }
                    }
                    else
                    {
                        scanned = true;
                    }
                }
                if (phrase != "")
                {
                    // A fresh bigram cache for each run, so counts cached while scoring one run
                    // are not carried into the next.
                    tmpHash = new Hashtable();
                    Ref_ErrorWordDetecter_GetSegment objGetSegment;
                    // The dictionary object comes back with the result and is stored back into
                    // wrdBigram. Later calls, including the edit distance pass, work with that
                    // returned instance.
                    objGetSegment = getSegmentsWithoutED(phrase, dict, wrdBigram.khmerDict);
                    wrdBigram.khmerDict = objGetSegment.getKhmerDictionary();
                    res = BigramMatchingWithoutED(objGetSegment.getResult());

                    // Edit distance is a second pass over the plain bigram result, run only for
                    // SEG_METHOD.WITH_EDIT_DISTANCE.
                    if (SEGMENT_METHOD == SEG_METHOD.WITH_EDIT_DISTANCE)
                    {
                        objEditDistance = EditDistanceMatching(res, dict, wrdBigram.khmerDict);
                        res = objEditDistance.getRes();
                        wrdBigram.khmerDict = objEditDistance.getKhmerDictionary();
                    }
                    for (int idx = 0; idx < res.size(); idx++)
                    {
                        result.add(res.get(idx));
                    }
                }

                if (i < sentence.length())
                {
                    if (sentence.charAt(i) == KHAN)
                    {
                        String[] kccArray = {String.valueOf((char) KHAN)};
                        result.add(new SegWord(String.valueOf((char) KHAN), true, kccArray));

                        i = i + 1;
                    }
                }
                phrase = "";
                boolean scanned2 = false;
                while (scanned2==false)
                {
                    if (i < sentence.length())
                    {
                        if (!(ceGen.kccGen.chrRecognizer.isKhmerCharacter(sentence.charAt(i))))
                        {
                            // Whitespace flushes any pending non-Khmer text as one item, then adds
                            // the whitespace character itself, so "ab cd" becomes "ab", " ", "cd".
                            if (sentence.charAt(i) == ' ' || sentence.charAt(i) == '\t' || sentence.charAt(i) == '\n')
                            {
                                if (phrase != "")
                                {
                                    String[] kccArray = {phrase};
                                    result.add(new SegWord(phrase,true,kccArray));
                                }
                                String[] kccArray = {String.valueOf(sentence.charAt(i))};
                                result.add(new SegWord(String.valueOf(sentence.charAt(i)),true,kccArray));
                                phrase = "";
                                i = i + 1;
                            }
                            else if (sentence.charAt(i) == LEKTO)
                            {
                                // With text pending, the text and LEKTO become two separate items
                                // in that order.
                                if (phrase != "")
                                {
                                    String[] kccArray = {phrase};
                                    result.add(new SegWord(phrase,true,kccArray));

                                    kccArray[0] = String.valueOf(sentence.charAt(i));
                                    result.add(new SegWord(String.valueOf(sentence.charAt(i)),true,kccArray));
                                    phrase = "";
                                }
                                else
                                {
                                    // With nothing pending, LEKTO is joined onto the previous item
                                    // when that item's Word starts and ends with a Khmer
                                    // character; otherwise it is added as its own item. A join
                                    // changes only Word, so the previous item's kccArray keeps its
                                    // old entries.
                                    String[] kccArray = {String.valueOf(sentence.charAt(i))};

                                    if (result.size() == 0)
                                    {
                                        result.add(new SegWord(String.valueOf(sentence.charAt(i)),true,kccArray));
                                    }
                                    else
                                    {
                                        if (((SegWord)result.get(result.size() - 1)).Word != null)
                                        {
                                            if (((SegWord)result.get(result.size() - 1)).Word != "")
                                            {
                                                if (ceGen.kccGen.chrRecognizer.isKhmerCharacter(((SegWord)result.get(result.size() - 1)).Word.charAt(0)))
                                                {
                                                    if (ceGen.kccGen.chrRecognizer.isKhmerCharacter(((SegWord)result.get(result.size() - 1)).Word.charAt(((SegWord)result.get(result.size() - 1)).Word.length() - 1)))
                                                    {

                                                        ((SegWord)result.get(result.size() - 1)).Word = ((SegWord)result.get(result.size() - 1)).Word + String.valueOf((char)LEKTO);

                                                    }
                                                    else
                                                    {
                                                        kccArray = new String[]{String.valueOf(sentence.charAt(i))};
                                                        result.add(new SegWord(String.valueOf(sentence.charAt(i)),true,kccArray));
                                                    }
                                                }
                                                else
                                                {
                                                    kccArray = new String[]{String.valueOf(sentence.charAt(i))};
                                                    result.add(new SegWord(String.valueOf(sentence.charAt(i)),true,kccArray));
                                                }
                                            }
                                            else
                                            {
                                                kccArray = new String[]{String.valueOf(sentence.charAt(i))};
                                                result.add(new SegWord(String.valueOf(sentence.charAt(i)),true,kccArray));
                                            }
                                        }
                                        else
                                        {
                                            kccArray = new String[]{String.valueOf(sentence.charAt(i))};
                                            result.add(new SegWord(String.valueOf(sentence.charAt(i)),true,kccArray));

                                        }
                                    }
                                }
                                i = i + 1;
                            }
                            else
                            {
                                // Any other non-Khmer character is buffered so that a stretch of
                                // them stays a single item.
                                phrase = phrase + sentence.charAt(i);
                                i = i + 1;
                            }
                        }
                        else
                        {
                            // The next Khmer character ends this scan without being consumed.
                            scanned2 = true;
                        }
                    }
                    else
                    {
                        scanned2 = true;
                    }
                }

                // Flushes text left pending when the scan ended at a Khmer character or at the end
                // of the sentence.
                if (phrase != "")
                {
                    String[]kccArray = {phrase};
                    result.add(new SegWord(phrase,true,kccArray));
                    phrase = "";
                }
            }
            return result;
        }
        catch (Exception ex)
        {
            throw new Exception(ex.getMessage());
        }
    }

    /// <summary>
    /// Do biGram matching on the given segments
    /// </summary>
    /// <param name="segments">Vector of segments which were retrieved using edit distance technique.</param>
    /// <returns>Vector of SegWord object which holds the info of matched segmentation.</returns>
    private Vector BigramMatchingWithED(Vector[] segments) throws Exception
    {
        int i = 0;
        int j = 0;
        Vector result = new Vector();

        try
        {
            // Adjacent segment lists are merged first so a merged candidate is scored across the
            // old boundary. One best candidate is then taken from each group and unpacked into
            // SegWord items, group by group in input order.
            Vector[] tmp = mergeSegments(segments);

            for (i = 0; i <= tmp.length - 1; i++)
            {
                String sugStr = "";
                Ref_ErrorWordDetecter_GetBestSegment objGetBestSegment = getBestSegmentsWithED(tmp[i], sugStr);
                sugStr = objGetBestSegment.getSugStr();
                String[] arr = objGetBestSegment.getResult();
                String[] sugArr = sugStr.split(" ");

                for (j = 0; j <= arr.length - 1; j++)
                {
                    // Each candidate entry is a "+"-separated record. Field 0 is the word, field 2
                    // the state flag and field 4 a "*"-separated list that becomes the kcc array;
                    // fields 1 and 3 go to SegWord unchanged. Example: "ab+x+false+y+k1*k2" gives
                    // fields ab, x, false, y, k1*k2 and kcc entries k1, k2.
                    String segJ = arr[j];
                    String[] w = new String[1];
                    // return sub-string string segments divided by + sign
                    {
                        int index = 0;
                        w[0] = "";

                        // Hand-rolled split: adjacent separators give an empty field, and a
                        // trailing separator gives a trailing empty field, which String.split
                        // would drop.
                        for (int l = 0; l < segJ.length(); l++)
                        {
                            if (segJ.substring(l, l + 1).equals("+"))
                            {
                                String[] newW = new String[w.length + 1];
                                System.arraycopy(w, 0, newW, 0, w.length);
                                w = newW;
                                w[w.length - 1] = "";
                                index = index + 1;
                            }
                            else
                            {
                                w[index] = w[index] + segJ.substring(l, l + 1);
                            }
                        }
                    }

                    // Every record must carry at least five fields, since w[4] is read
                    // unconditionally.
                    String stringW = w[4];
                    String[] w4 = new String[1];
                    // return sub-string segments divided by *
                    {
                        int index1 = 0;
                        w4[0] = "";

                        for (int l = 0; l < stringW.length(); l++)
                        {
                            if (stringW.substring(l, l + 1).equals("*"))
                            {
                                String[] newSegW = new String[w4.length + 1];
                                System.arraycopy(w4, 0, newSegW, 0, w4.length);
                                w4 = newSegW;
                                w4[w4.length - 1] = "";
                                index1 = index1 + 1;
                            }
                            else
                            {
                                w4[index1] = w4[index1] + stringW.substring(l, l + 1);
                            }
                        }
                    }
                    SegWord segWord;
                    // Only the exact text "false" yields state false; any other value, including
                    // an empty field, yields true.
                    if (w[2].equals("false"))
                    {
                        segWord = new SegWord(w[0], false, w[1], w[3], w4);
                    }
                    else
                    {
                        segWord = new SegWord(w[0], true, w[1], w[3], w4);
                    }
                    // getCEArray builds the suggestion string with one space-separated word per
                    // element of the chosen candidate, so sugArr[j] is the suggestion for segment
                    // j. A suggestion word that itself contains a space would shift this pairing.
                    segWord.addSuggestedWord(sugArr[j]);
                    result.add(segWord);
                }

            }
            return result;
        }
        catch (Exception ex)
        {
            throw new Exception(ex.getMessage());
        }
    }
    /// <summary>
    /// Do biGram matching on the given segments
    /// </summary>
    /// <param name="segments">Vector of segments which were retrieved without edit distance technique.</param>
    /// <returns>Vector of SegWord object which holds the info of matched segmentation.</returns>
    private Vector BigramMatchingWithoutED(Vector[] segments) throws Exception
    {
        int i = 0;
        int j = 0;
        Vector result = new Vector();
        try
        {

            // Same flow and record layout as BigramMatchingWithED; only candidate expansion
            // differs.
            Vector[] tmp = mergeSegments(segments);

            for (i = 0; i <= tmp.length - 1; i++)
            {
                String sugStr = "";
                Ref_ErrorWordDetecter_GetBestSegment objGetBestSegment = getBestSegmentsWithoutED(tmp[i], sugStr);
                sugStr = objGetBestSegment.getSugStr();
                String[] arr = objGetBestSegment.getResult();
                String[] sugArr = sugStr.split(" ");

                for (j = 0; j <= arr.length - 1; j++)
                {
                    String segJ = arr[j];
                    String[] w = new String[1];
                    // return sub-string string segments divided by + sign
                    {
                        int index = 0;
                        w[0] = "";

                        for (int l = 0; l < segJ.length(); l++)
                        {
                            if (segJ.substring(l, l + 1).equals("+"))
                            {
                                String[] newW = new String[w.length + 1];
                                System.arraycopy(w, 0, newW, 0, w.length);
                                w = newW;
                                w[w.length - 1] = "";
                                index = index + 1;
                            }
                            else
                            {
                                w[index] = w[index] + segJ.substring(l, l + 1);
                            }
                        }
                    }

                    String stringW = w[4];
                    String[] w4 = new String[1];
                    // return sub-string segments divided by *
                    {
                        int indexW = 0;
                        w4[0] = "";

                        for (int l = 0; l < stringW.length(); l++)
                        {
                            if (stringW.substring(l, l + 1).equals("*"))
                            {
                                String[] newSegW = new String[w4.length + 1];
                                System.arraycopy(w4, 0, newSegW, 0, w4.length);
                                w4 = newSegW;
                                w4[w4.length - 1] = "";
                                indexW = indexW + 1;
                            }
                            else
                            {
                                w4[indexW] = w4[indexW] + stringW.substring(l, l + 1);
                            }
                        }
                    }

                    SegWord segW;
                    if (w[2].equals("false"))
                    {
                        segW = new SegWord(w[0], false, w[1], w[3], w4);
                    }
                    else
                    {
                        segW = new SegWord(w[0], true, w[1], w[3], w4);
                    }
                    segW.addSuggestedWord(sugArr[j]);
                    result.add(segW);
                }
            }
            return result;
        }
        catch (Exception ex)
        {
            throw new Exception(ex.getMessage());
        }
    }
    /// <summary>
    /// Edit distance matching method for the given result in the vector object
    /// </summary>
    /// <param name="res">Vector of segmented result</param>
    /// <param name="khDict">Dictionary would like to use for spell check</param>
    /// <param name="khmerDictionary">KhmerDictionary Object</param>
    /// <returns>Object which holds the Vector of SegWord of the segmented result and the KhmerDictionary.</returns>
    private Ref_ErrorWordDetecter_EditDistanceMatching EditDistanceMatching(Vector res, int khDict, KhmerDictionary khmerDictionary) throws Exception
    {
        // Reforms each run of unknown text. A word whose kcc array has exactly one non-empty
        // entry and whose state is false is rejoined with the words after it, re-segmented with
        // edit distance and spliced back into res. res is changed in place and also returned.
        Ref_ErrorWordDetecter_EditDistanceMatching objEditDistance = new Ref_ErrorWordDetecter_EditDistanceMatching();
        int i = 0;
        int posIni = 0;
        int posFinal = 0;
        String phrase = "";
        int count = 0;
        Vector result;
        try
        {
            // Only positions below the last element can start a window, so an empty or one-item
            // res comes back unchanged. After a window is reformed, the scan goes on right after
            // the words put back.
            while (i < res.size() - 1)
            {
                // Size before any removal, compared with posFinal when choosing where to insert.
                count = res.size();
                SegWord word = (SegWord)res.get(i);
                posIni = i + 1;
                boolean scanDone = false;

                // Only single-entry unknown words open a window; words with more entries are
                // stepped over by the else branch below.
                int kccArraySize = 0;
                for (int idx = 0; idx < word.kccArray.length; idx++)
                {
                    if (word.kccArray[idx] != "")
                    {
                        kccArraySize++;
                    }
                }
                // Find unknown word or only syllable
                while (scanDone == false)
                {
                    if (kccArraySize == 1)
                    {
                        if (word.state == false)
                        {
                            if (i <= res.size())
                            {
                                posFinal = i + 1;
                                i += 1;

                                if (i < res.size())
                                {
                                    word = (SegWord)res.get(i);
                                    scanDone = true;
                                }
                            }
                            else
                            {
                                scanDone = true;
                            }
                        }
                        else
                        {
                            scanDone = true;
                        }
                    }
                    else
                    {
                        scanDone = true;
                    }
                }

                // Unknown word sequence(s)
                if (posFinal >= posIni)
                {

                    // min 1 unknown words
                    posIni -= 1;
                    // Extend unknown words by +1 in both right and left sides for better match
                    posFinal +=2;
                    // For correct array size (boundary)
                    Ref_ErrorWordDetecter_GetWordsToReform objGetWordToReform;
                    // Worked example: an unknown word at i = 4 sets posIni to 5 and posFinal to 5.
                    // The lines above turn them into 4 and 7, so words 4 to 7 are rejoined, and
                    // getWordsToReform then clamps both ends to the bounds of res.
                    objGetWordToReform = getWordsToReform(res, posIni, posFinal);
                    posIni = objGetWordToReform.getPosIni();
                    posFinal = objGetWordToReform.getPosFinal();

                    // Put all unknown words together
                    phrase = getPhrase(objGetWordToReform.getRes());
                    // Get segmentations from the given phrase
                    Ref_ErrorWordDetecter_GetSegment objGetSegment;
                    // The returned dictionary replaces the local one and is what
                    // setKhmerDictionary stores at the end.
                    objGetSegment = getSegmentsWithED(phrase, khDict, khmerDictionary);
                    khmerDictionary = objGetSegment.getKhmerDictionary();
                    // Do bigram on segmentations and return best one into a vector.
                    result = BigramMatchingWithED(objGetSegment.getResult());

                    // Remove word at the specific positions
                    for (int j = posIni; j <= posFinal; j++)
                    {
                        // Removing at the same index each time drops posFinal - posIni + 1 items,
                        // because each removal shifts the rest left. For 4 to 7 that is four
                        // removals at index 4. The size check stops the removals once the list is
                        // shorter.
                        if (posIni < res.size())
                        {
                            res.removeElementAt(posIni);
                        }
                    }
                    // Add result to the specific positions
                    for (int j = 0; j < result.size(); j++)
                    {
                        if (posFinal == 0 || posFinal == count)
                        {
                            res.add(result.get(j));
                        }
                        else
                        {
                            // Results go back at posIni in their own order, taking the place of
                            // the removed words.
                            res.add(posIni + j, result.get(j));
                        }
                    }

                    // go on right after the words put back
                    i = posIni + result.size();

                }
                else
                {
                    i +=1;
                }
            }

            // The same res object passed in is returned, now holding the spliced result.
            objEditDistance.setKhmerDictionary(khmerDictionary);
            objEditDistance.setRes(res);

            return objEditDistance;
        }
        catch (Exception ex)
        {
            throw new Exception(ex.getMessage());
        }
    }

    /// <summary>
    /// Function which is to create a phrase by concatenating all words in array.
    /// </summary>
    /// <param name="reformWords">Array of words (SegWord object type)</param>
    /// <returns>Phrase (string type)</returns>
    private String getPhrase(SegWord[] reformWords) throws Exception
    {
        // Words are joined with no separator, so ["ab", "c"] gives "abc" and an empty array gives
        // "".
        String phrase = "";
        int i = 0;
        try
        {
            for (i = 0; i <= reformWords.length - 1; i++)
            {
                phrase = phrase + reformWords[i].Word;
            }
            return phrase;
        }
        catch (Exception ex)
        {
            throw new Exception(ex.getMessage());
        }
    }
    /// <summary>
    /// Does a boundary checking on the positions which are to accumerate the unknown words.
    /// </summary>
    /// <param name="res">Vector of SegWord object.</param>
    /// <param name="posIni">Initial position which is to accumerate the unknow words and its neighbors</param>
    /// <param name="posFinal">Final position which is to accumerate the unknow words and its neighbors</param>
    /// <returns>Returned an object which holds array of segmented word, it initial and final position.</returns>
    private Ref_ErrorWordDetecter_GetWordsToReform getWordsToReform(Vector res, int posIni, int posFinal) throws Exception
    {
        // Clamps the inclusive range to 0..res.size()-1 and copies that slice, so posIni -1 and
        // posFinal 10 on six items give 0..5 and six words. With an empty res the range becomes
        // 0..-1 and the array is empty. The clamped ends are returned so the caller removes
        // exactly the copied words.
        Ref_ErrorWordDetecter_GetWordsToReform objGetWordsToReform = new Ref_ErrorWordDetecter_GetWordsToReform();
        int i = 0;

        try
        {
            // Check the boundary of beginning position is less than 0 or not
            if (posIni < 0)
            {
                // left border
                posIni = 0;
            }
            // Check the boundary of final position is greater or equal to vector's size or not
            if (posFinal >= res.size())
            {
                // right border
                posFinal = res.size() - 1;
            }
            SegWord[] ret = new SegWord[posFinal - posIni + 1];
            // Create an array of SegWord and assign value to its element.
            for (i = posIni; i <= posFinal; i++)
            {
                ret[i - posIni] = (SegWord)res.get(i);
            }
            objGetWordsToReform.setPosFinal(posFinal);
            objGetWordsToReform.setPosIni(posIni);
            objGetWordsToReform.setRes(ret);

            return objGetWordsToReform;
        }
        catch (Exception ex)
        {
            throw new Exception(ex.getMessage());
        }
    }

    /// <summary>
    /// Merge segments in Vector of Vector type.
    /// </summary>
    /// <param name="segments">Vector of Vector type which hold the segmentattions of the given phrase.</param>
    /// <returns>An array of Vector.</returns>
    private Vector[] mergeSegments(Vector[] segments) throws Exception
    {
        // Greedy left-to-right pairing: each list is merged with its right neighbour when the
        // product of their sizes is at most MAX_COMBINATION, otherwise kept alone, and merged
        // results are never merged again. Sizes 3, 4, 50, 2, 7 give products 12 (merged), 100
        // (merged) and a lone last list of 7, so three groups. The result array is sized for the
        // worst case and trimmed to the groups made; empty input gives an empty array.
        int i = 0;
        int index = 0;
        try
        {
            Vector[] result = new Vector[segments.length];

            while (i < segments.length)
            {
                if (i == segments.length - 1)
                {
                    result[index] = segments[i];
                    i += 1;
                }
                else if (segments[i].size() * segments[i + 1].size() > MAX_COMBINATION)
                {
                    result[index] = segments[i];
                    i += 1;
                }
                else
                {
                    result[index] = mergeTwoSegments(segments[i], segments[i + 1]);
                    i += 2;
                }
                index += 1;
            }

            Vector[] new_result = new Vector[index];
            System.arraycopy(result, 0, new_result, 0, index);
            result = new_result;
            return result;
        }
        catch (Exception ex)
        {
            throw new Exception(ex.getMessage());
        }
    }
    /// <summary>
    /// Merge two segments together
    /// </summary>
    /// <param name="seg1">Vector of segmented word.</param>
    /// <param name="seg2">Vector of segmented word.</param>
    /// <returns>Concatenation of seg1 and seg2 in single Vector object.</returns>
    private Vector mergeTwoSegments(Vector seg1, Vector seg2) throws Exception
    {
        // Cartesian product of the two lists, seg1 in the outer loop. Two and three candidates
        // give six new arrays in the order (a1,b1), (a1,b2), (a1,b3), (a2,b1) and so on. An empty
        // input yields an empty result.
        Vector result = new Vector();
        int i = 0;
        int j = 0;
        try
        {
            for (i = 0; i < seg1.size(); i++)
            {
                for (j = 0; j < seg2.size(); j++)
                {
                    String[] S_seg1 = (String[])seg1.get(i);
                    String[] S_seg2 = (String[])seg2.get(j);
                    String[] tmp = new String[S_seg1.length + S_seg2.length];
                    for (int k = 0; k <= S_seg1.length - 1; k++)
                    {
                        tmp[k] = S_seg1[k];
                    }
                    for (int k = 0; k <= S_seg2.length - 1; k++)
                    {
                        tmp[k + S_seg1.length] = S_seg2[k];
                    }
                    result.add(tmp);
                }
            }
            return result;
        }
        catch (Exception ex)
        {
            throw new Exception(ex.getMessage());
        }
    }

    /// <summary>
    /// Get best segmentation among words in segmentation.
    /// </summary>
    private Ref_ErrorWordDetecter_GetBestSegment getBestSegmentsWithED(Vector seg, String sugStr)throws Exception
    {
        // Expands each candidate segmentation into word sequences and keeps the one with the
        // highest log score. The strict comparison keeps the earliest on a tie, and a score of
        // -Infinity or NaN never replaces the starting value. If nothing scores, index stays 0 and
        // sugStr keeps the value passed in. Java passes the string by value, so the chosen
        // suggestion reaches the caller only through the returned object.
        Ref_ErrorWordDetecter_GetBestSegment objGetBestSegment = new Ref_ErrorWordDetecter_GetBestSegment();
        int i = 0;
        int j = 0;
        double val = 0;
        int index = 0;
        double max = -Double.MAX_VALUE;

        try
        {
            for (i = 0; i < seg.size(); i++)
            {
                ArrayList ces = getCEArrayWithED((String[])seg.get(i));
                for (j = 0; j < ces.size(); j++)
                {
                    val = wittenBellLogProbability(((String)ces.get(j)).split(" "));
                    if (max < val)
                    {
                        max = val;
                        index = i;
                        sugStr = (String)ces.get(j);
                    }
                }
            }
            objGetBestSegment.setSugStr(sugStr);
            objGetBestSegment.setResult((String[])seg.get(index));

            return objGetBestSegment;
        }
        catch (Exception ex)
        {
            throw new Exception(ex.getMessage());
        }
    }
    /// <summary>
    /// Get best segmentation among words in segmentation.
    /// </summary>
    private Ref_ErrorWordDetecter_GetBestSegment getBestSegmentsWithoutED(Vector seg, String sugStr) throws Exception
    {
        // Same selection as getBestSegmentsWithED, with expansion through getCEArrayWithoutED.
        Ref_ErrorWordDetecter_GetBestSegment objGetBestSegment = new Ref_ErrorWordDetecter_GetBestSegment();
        int i = 0;
        int j = 0;
        double val = 0;
        int index = 0;
        double max = -Double.MAX_VALUE;
        try
        {
            for (i = 0; i < seg.size(); i++)
            {
                ArrayList ces = getCEArrayWithoutED((String[])seg.get(i));
                for (j = 0; j < ces.size(); j++)
                {
                    val = wittenBellLogProbability(String.valueOf(ces.get(j)).split(" "));
                    if (max < val)
                    {
                        max = val;
                        index = i;
                        sugStr = (String)ces.get(j);
                    }
                }
            }
            objGetBestSegment.setSugStr(sugStr);
            objGetBestSegment.setResult((String[])seg.get(index));

            return objGetBestSegment;
        }
        catch (Exception ex)
        {
            throw new Exception(ex.getMessage());
        }
    }

    /// <summary>
    /// Get map segment via edit distance technique and store into right place in ArrayList.
    /// </summary>
    private ArrayList getCEArrayWithED(String[] seg)throws Exception
    {
        // Builds every sentence the candidate can stand for, one space-joined word per element.
        // Known elements (state field "true") append their word to every partial sentence. Unknown
        // ones are looked up with fields 1 and 0; they keep their own word when the lookup returns
        // null, and otherwise branch each partial sentence once per alternative.
        int j = 0;
        ArrayList res = new ArrayList();
        int i = 0;
        int k = 0;
        try
        {
            for (j = 0; j <= seg.length - 1; j++)
            {
                if (seg[j] != "" || seg[j] != null)
                {
                    String stringW = seg[j];
                    String[] w = new String[1];
                    // return sub-string string segments divided by + sign
                    {
                        int indexW = 0;
                        w[0] = "";

                        for (int l = 0; l < stringW.length(); l++)
                        {
                            if (stringW.substring(l, l + 1).equals("+"))
                            {
                                String[] newW = new String[w.length + 1];
                                System.arraycopy(w, 0, newW, 0, w.length);
                                w = newW;
                                w[w.length - 1] = "";
                                indexW = indexW + 1;
                            }
                            else
                            {
                                w[indexW] = w[indexW] + stringW.substring(l, l + 1);
                            }
                        }
                    }
                    if (w[2].equals("true"))
                    {
                        if (res.size() == 0)
                        {
                            res.add(w[0]);
                        }
                        else
                        {
                            for (i = 0; i <= res.size() - 1; i++)
                            {
                                res.set(i,res.get(i)+ " " + w[0]);
                            }
                        }
                    }
                    else
                    {
                        String[] s = wrdBigram.khmerDict.getWordsFromAllDictsWithED(w[1], w[0]);
                        if (s == null)
                        {
                            if (res.size() == 0)
                            {
                                res.add(w[0]);
                            }
                            else
                            {
                                for (i = 0; i <= res.size() - 1; i++)
                                {
                                    res.set(i,res.get(i) +" " + w[0]);
                                }
                            }
                        }
                        else
                        {
                            String strOri = "";
                            // The size is captured before branching so sentences added in this
                            // step are not extended again. Partials ["a", "b"] with alternatives
                            // [x, y, z] give "a x" and "b x" in place, plus "a y", "a z", "b y",
                            // "b z" appended, six in all. A non-null empty array adds nothing, so
                            // that element contributes no word.
                            int length = res.size();

                            if (length == 0)
                            {
                                for (k = 0; k <= s.length - 1; k++)
                                {
                                    res.add(s[k]);
                                }
                            }
                            else
                            {
                                for (i = 0; i <= length - 1; i++)
                                {
                                    for (k = 0; k <= s.length - 1; k++)
                                    {
                                        if (k == 0)
                                        {
                                            strOri = (String)res.get(i);
                                            res.set(i,(res.get(i)) + " " + s[k]);
                                        }
                                        else
                                        {
                                            res.add(strOri + " " + s[k]);
                                        }
                                    }

                                }
                            }

                        }
                    }
                }

            }
            return res;
        }
        catch (Exception ex)
        {
            throw new Exception(ex.getMessage());
        }
    }

    /// <summary>
    /// Get map segment without edit distance technique and store into right place in ArrayList.
    /// </summary>
    private ArrayList getCEArrayWithoutED(String[] seg)throws Exception
    {
        // Same expansion as getCEArrayWithED, with lookups through getWordsFromAllDictsWithoutED.
        int j = 0;
        ArrayList res = new ArrayList();
        int i = 0;
        int k = 0;

        try
        {
            for (j = 0; j <= seg.length - 1; j++)
            {
                if (seg[j] != "" || seg[j] != null)
                {
                    String segJ = seg[j];
                    String[] w = new String[1];
                    // return sub-string string segments divided by + sign
                    {
                        int index = 0;
                        w[0] = "";
                        for (int l = 0; l < segJ.length(); l++)
                        {
                            if (segJ.substring(l, l + 1).equals("+"))
                            {
                                String[] newW = new String[w.length + 1];
                                System.arraycopy(w, 0, newW, 0, w.length);
                                w = newW;
                                w[w.length - 1] = "";
                                index = index + 1;
                            }
                            else
                            {
                                w[index] = w[index] + segJ.substring(l, l + 1);
                            }
                        }
                    }
                    if (w[2].equals("true"))
                    {
                        if (res.size() == 0)
                        {
                            res.add(w[0]);
                        }
                        else
                        {
                            for (i = 0; i <= res.size() - 1; i++)
                            {
                                res.set(i, res.get(i) + " " + w[0]);
                            }
                        }
                    }
                    else
                    {
                        String[] s = wrdBigram.khmerDict.getWordsFromAllDictsWithoutED(w[1], w[0]);

                        if (s == null)
                        {
                            if (res.size() == 0)
                            {
                                res.add(w[0]);
                            }
                            else
                            {
                                for (i = 0; i <= res.size() - 1; i++)
                                {
                                    res.set(i, res.get(i) + " " + w[0]);
                                }
                            }
                        }
                        else
                        {
                            String strOri = "";
                            int length = res.size();
                            if (length == 0)
                            {
                                for (k = 0; k <= s.length - 1; k++)
                                {
                                    res.add(s[k]);
                                }
                            }
                            else
                            {
                                for (i = 0; i <= length - 1; i++)
                                {
                                    for (k = 0; k <= s.length - 1; k++)
                                    {
                                        if (k == 0)
                                        {
                                            strOri = (String)res.get(i);
                                            res.set(i,(res.get(i)) + " " + s[k]);
                                        }
                                        else
                                        {
                                            res.add(strOri + " " + s[k]);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return res;
        }
        catch (Exception ex)
        {
            throw new Exception(ex.getMessage());
        }
    }

    /// <summary>
    /// Get log probability value for a segment sequence
    /// </summary>
    /// <param name="ArrWords">Segment sequence</param>
    /// <returns>Log probability of a segment sequence</returns>
    public double wittenBellLogProbability(String[] ArrWords) throws Exception
    {
        // Scores a word sequence as 1 plus the sum of the logs of the smoothed values for each
        // adjacent pair. The constant 1 is the same for every sequence, so rankings are
        // unaffected. A single word is scored from its own counts instead. Callers pass split(" ")
        // results, which always have at least one element, so ArrWords[0] exists.
        double BigramCount = 0;
        double SmoothingCount = 0; 
        double Psmooth = 1;
        short i = 0;
        int T = 0;
        int N = 0;
        int Z = 0;
        String Wn_1 = "";

        try
        {
            if (ArrWords.length > 1)
            {
                for (i = 0; i <= ArrWords.length - 2; i++)
                {
                    if (tmpHash.containsKey(ArrWords[i] + " " + ArrWords[i + 1]))
                    {
                        // Cached counts are stored as Double and read back through their string
                        // form.
                        BigramCount = Double.parseDouble(String.valueOf(tmpHash.get(ArrWords[i] + " " + ArrWords[i + 1])));
                    }
                    else
                    {
                        BigramCount = wrdBigram.getBigramCount(ArrWords[i], ArrWords[i + 1]);
                        tmpHash.put(ArrWords[i] + " " + ArrWords[i + 1], BigramCount);
                    }
                    Wn_1 = ArrWords[i];
                    T = getValueT(Wn_1);
                    N = getValueN(Wn_1);
                    Z = getValueZ(Wn_1, T);
                    // With T = 5, N = 20 and a vocabulary of 1000 (Z = 999995), an unseen pair
                    // scores 5/999995 × 20/25 = 4.0e-6, whose log is about -12.43. A seen pair
                    // with count 4 scores 4/(20 + 5) = 0.16, whose log is about -1.83. T and N
                    // are never below 1.
                    if (BigramCount == 0)
                    {
                        SmoothingCount = (T/ (double)Z) * (N/ (double)(N + T));
                    }
                    else if (BigramCount > 0)
                    {
                        SmoothingCount = BigramCount / (N + T);
                    }
                    Psmooth += Math.log(SmoothingCount);
                }
                return Psmooth;
            }
            // special case for unigram
            else
            {
                 // For one word the branch is chosen by its raw type count (zero or not), while T
                 // and N are clamped. When the token count is at least 1, N equals that count, so
                 // the value is N/(N + T); N = 20 and T = 5 give 0.8 and a score of
                 // 1 + ln 0.8 ≈ 0.78.
                 Wn_1 = ArrWords[0];
                T = getValueT(Wn_1);
                N = getValueN(Wn_1);
                Z = getValueZ(Wn_1, T);
                // This is for unknown bigram
                if (wrdBigram.getBigramType(ArrWords[0]) == 0)
                {
                    SmoothingCount = (T /(double) Z) * ((double)N / (double)(N + T));
                    Psmooth += Math.log(SmoothingCount);
                }
                else
                {
                    SmoothingCount = (double)wrdBigram.getBigramToken(ArrWords[0] )/ (N + T);
                    Psmooth += Math.log(SmoothingCount);
                }
                return  Psmooth;
            }
        }
        catch (Exception ex)
        {
            throw new Exception(ex.getMessage());
        }
    }

    /// <summary>
    /// Get probability value for a segment sequence
    /// </summary>
    /// <param name="ArrWords">Segment sequence</param>
    /// <returns>Probability of a segment sequence</returns>
    public double wittenBellProbability(String[] ArrWords) throws Exception
    {
        // Same terms as wittenBellLogProbability, multiplied together from a start of 1 instead of
        // summed as logs.
        double BigramCount = 0;
        double SmoothingCount = 0;
        double Psmooth = 1;
        short i = 0;
        int T = 0;
        int N = 0;
        int Z = 0;
        String Wn_1 = "";

        try
        {
            if (ArrWords.length > 1)
            {
                for (i = 0; i <= ArrWords.length - 2; i++)
                {
                    if (tmpHash.containsKey(ArrWords[i] + " " + ArrWords[i + 1]))
                    {
                        BigramCount =  Double.parseDouble(String.valueOf(tmpHash.get(ArrWords[i] + " " + ArrWords[i + 1])));
                    }
                    else
                    {
                        BigramCount = wrdBigram.getBigramCount(ArrWords[i], ArrWords[i + 1]);
                        tmpHash.put(ArrWords[i] + " " + ArrWords[i + 1], BigramCount);
                    }
                    Wn_1 = ArrWords[i];
                    T = getValueT(Wn_1);
                    N = getValueN(Wn_1);
                    Z = getValueZ(Wn_1, T);
                    if (BigramCount == 0)
                    {
                        SmoothingCount =  (T / (double)Z) * (N / (double)(N + T));
                    }
                    else if (BigramCount > 0)
                    {
                        SmoothingCount =  BigramCount / (N + T);
                    }
                    Psmooth = Psmooth * (SmoothingCount);
                }
                return Psmooth;
            }
            //special case for unigram
            else
            {
                Wn_1 =  ArrWords[0];
                T = getValueT(Wn_1);
                N = getValueN(Wn_1);
                Z = getValueZ(Wn_1, T);

                // This is for unknown bigram
                if (wrdBigram.getBigramType(ArrWords[0]) == 0)
                {
                    SmoothingCount = (T /(double)Z) * ((double)N / (N + T));
                    Psmooth =  Psmooth * SmoothingCount;
                }
                else
                {
                    SmoothingCount =  wrdBigram.getBigramToken(ArrWords[0]) / (double)(N + T);
                    Psmooth =  Psmooth* SmoothingCount;
                }
                return  Psmooth;
            }
        }
        catch (Exception ex)
        {
            throw new Exception(ex.getMessage());
        }
    }

    /// <summary>
    /// Get number of token types of the given word in wordBigramFreq table where it is Wn_1 or the first word of Bigram
    /// </summary>
    /// <param name="Wn_1">Wn_1 word of Bigram</param>
    /// <returns>T(type)  the number of token types of the given word (Wn_1) in wordBigramFreq table where it is Wn_1 or the first word of Bigram</returns>
    private int getValueT(String Wn_1) throws Exception
    {
        // Clamped to at least 1 so T is never 0 in the smoothing terms.
        int type = 0;
        try
        {
            type = wrdBigram.getBigramType(Wn_1);
            if (type <= 0)
            {
                return 1;
            }
            else
            {
                return type;
            }
        }
        catch (Exception ex)
        {
            throw new Exception(ex.getMessage());
        }
    }

    /// <summary>
    /// Get number of tokens of the given word in wordBigramFreq table where it is Wn_1 or the first word of Bigram
    /// </summary>
    /// <param name="Wn_1">Wn_1 word of Bigram</param>
    /// <returns>N(token) the number of token of the given word (Wn_1) in wordBigramFreq table where it is Wn_1 or the first word of Bigram</returns>
    private int getValueN(String Wn_1) throws Exception
    {
        // Clamped to at least 1 because N is a divisor in every smoothing term.
        int token = 0;
        try
        {
            token = wrdBigram.getBigramToken(Wn_1);
                if (token <= 0)
                {
                    return 1;
                }
             else
                {
                   return  token ;
                }

        }
        catch (Exception ex)
        {
            throw new Exception(ex.getMessage());
        }
    }

    /// <summary>
    /// Get value of Z     the number of possible words For the Next word.
    /// </summary>
    /// <param name="Wn_1">Wn_1 word of Bigram</param>
    /// <param name="T"> The number of token types of the given word (Wn_1) in wordBigramFreq table where it is Wn_1 or the first word of Bigram</param>
    /// <returns> Z     the number of possible words For the Next word</returns>
    private int getValueZ(String Wn_1, int T) throws Exception
    {
        // Z = |V² − T|, computed in double and narrowed to int; V = 1000 and T = 5 give 999995.
        // From V = 46341 the square (2147488281) exceeds Integer.MAX_VALUE, and the narrowing cast
        // saturates at 2147483647.
        int V = 0;
        try
        {
            V = wrdBigram.getVocabulary();
            return  (int)Math.abs(Math.pow(V,2) - T);
        }
        catch (Exception ex)
        {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * This overrides the superclass's Finalize, a separate method from Object.finalize. The
     * garbage collector does not call it, so it runs only when invoked explicitly.
     */
    @Override
    protected void Finalize() throws Throwable
    {
        super.Finalize();
    }
}
