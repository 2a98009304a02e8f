package CyleLin.ErrorWordDetector;

import CyleLin.PLCKCCDetector.KhmerScript;
import CyleLin.PLCSearchEngine.KCCBigramBased;
import CyleLin.PLCSearchEngine.KhmerDictionary;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Detects words by segmenting Khmer text into candidate words and ranking the candidates with
 * Witten-Bell smoothed KCC bigram scores from kccBigram. The per-phrase cache in tmpHash is
 * instance state, so all calls on one instance share it.
 */
public class KCCBigramModel extends ErrorWordDetector
{
    /**
     * Public and shared; its khmerDict is replaced after every segmentation call.
     */
    public KCCBigramBased kccBigram;
    /**
     * mergeSegments joins two neighbouring candidate lists only when the product of their sizes is
     * at most this value, because mergeTwoSegments produces one candidate per pair. Example: 7 and
     * 7 give 49 and are merged; 8 and 7 give 56 and stay apart. The field is static and not final,
     * so a change affects every instance.
     */
    protected static int MAX_COMBINATION = 50;
    /**
     * Bigram-count cache keyed "first second". It is created per Khmer phrase in
     * getBestSegmentation and read without a null check by the wittenBell methods.
     */
    Hashtable tmpHash;

        public KCCBigramModel() throws Exception
        {
            try
            {
                kccBigram = new KCCBigramBased();
            }
            catch (Exception ex)
            {
                // The failure is rethrown as a plain Exception carrying only the message; the
                // original type and stack trace are not kept. Every method of this class wraps its
                // failures the same way.
                throw new Exception(ex.getMessage());
            }
        }

        //Segment a specified sentence into words
        @Override
        public Vector getBestSegmentation(String sentence, int dict, int SEGMENT_METHOD) throws Exception
        {
            // Alternates between a run of Khmer characters and a run of other characters. A Khmer
            // run ends at KHAN, at a non-Khmer character or at the end of input. Each Khmer run is
            // segmented and scored by bigrams, then passed through edit-distance matching when
            // SEGMENT_METHOD is SEG_METHOD.WITH_EDIT_DISTANCE. KHAN becomes a word of its own.
            // Whitespace splits the other run, and each space, tab or newline is also emitted as
            // its own word.
            String phrase = ""; // phrase = phrase accumulation between two Khmer character sentences
            int i = -1;
            String[] kccArray; // kccArray as KCC array for a recognized phrase in CE
            Vector result = new Vector();

            try
            {
                boolean stopKhmer;
                // detect to extract the segments
                for (i = 0; i < sentence.length(); )
                {
                    stopKhmer = false;
                    // detect to check the phrase phrase
                    while (!stopKhmer)
                    {
                        if (i < sentence.length())
                        {
                            // check the recognized phrase
                            if (ceGen.kccGen.chrRecognizer.isKhmerCharacter(sentence.charAt(i)))
                            {
                                // check the end of sentence to starting spell
                                if (sentence.charAt(i) != KHAN)
                                {
                                    // KHAN counts as Khmer but stops the run and is not added to
                                    // the phrase, so it is emitted separately below.
                                    phrase += sentence.charAt(i);
                                    i++;
                                }
                                else // end of sentence
                                {
                                    stopKhmer = true;
                                }
                            }
                            else // other sentence
                            {
                                stopKhmer = true;
                            }
                        }
                        else // end of the input
                        {
                            stopKhmer = true;
                        }
                    }

                    // check the phrase
                    if (phrase != "")
                    {
                        // A fresh bigram cache is made for each Khmer phrase, so counts looked up
                        // for one phrase are not carried to the next.
                        tmpHash = new Hashtable();

                        Ref_ErrorWordDetecter_GetSegment objGetSegments = getSegmentsWithoutED(phrase, dict, kccBigram.khmerDict);
                        // The segmenter hands back the dictionary it worked with. Storing it on
                        // kccBigram lets the edit-distance pass and later phrases use that same
                        // instance.
                        kccBigram.khmerDict = objGetSegments.getKhmerDictionary();
                        Vector res = KCCBigramMatchingWithoutED(objGetSegments.getResult());

                        Ref_ErrorWordDetecter_EditDistanceMatching objEditDistance;
                        if (SEGMENT_METHOD == SEG_METHOD.WITH_EDIT_DISTANCE)
                        {
                            objEditDistance = EditDistanceMatching(res, dict, kccBigram.khmerDict);
                            res = objEditDistance.getRes();
                            kccBigram.khmerDict = objEditDistance.getKhmerDictionary();
                        }

                        // adding the recognized result (words) to final result
                        for (int k = 0; k < res.size(); k++)
                        {
                            result.add(res.get(k));
                        }
                    }

                    // check to khan
                    if (i < sentence.length() && sentence.charAt(i) == KHAN)
                    {
                        // KHAN is handled after the Khmer run, so it lands after that run's words,
                        // with a one-entry KCC array holding itself; i then moves past it.
                        kccArray = new String[1];
                        kccArray[0] = String.valueOf((char)KHAN);
                        result.add(new SegWord(String.valueOf((char)KHAN), true, kccArray));
                        i++;
                    }
                    // reset phrase as empty
                    phrase = "";

                    // detect to extract the segments either non Khmer character or restrict character not a Khmer character
                    boolean stopOther = false;
                    // Stops at the first Khmer character or at the end of input.
                    while (!stopOther)
                    {
                        // check to ask if not end of the sentence
                        if (i < sentence.length())
                        {
                            // check to ask not a Khmer character
                            if (!ceGen.kccGen.chrRecognizer.isKhmerCharacter(sentence.charAt(i)))
                            {
                                // check if the character is a white space
                                if ((sentence.charAt(i) == ' ') || (sentence.charAt(i) == '\t') || (sentence.charAt(i) == '\n'))
                                {
                                    // check if phrase not empty
                                    if (phrase != "")
                                    {
                                        // Pending non-Khmer text is emitted as one word before the
                                        // whitespace character, keeping the output in input order.
                                        kccArray = new String[1];
                                        kccArray[0] = phrase;
                                        // add to result (word group)
                                        result.add(new SegWord(phrase, true, kccArray));
                                    }

                                    kccArray = new String[1];
                                    kccArray[0] = String.valueOf(sentence.charAt(i));
                                    // add current character to result as word group
                                    result.add(new SegWord(String.valueOf(sentence.charAt(i)), true, kccArray));
                                    // reset the phrase to blank
                                    phrase = "";
                                }
                                // else is khmer independent form
                                else if(sentence.charAt(i) == LEKTO)
                                {
                                    // check if the phrase is not empty
                                    if (phrase != "")
                                    {
                                        kccArray = new String[1];
                                        kccArray[0] = phrase;
                                        // add to result (word group)
                                        result.add(new SegWord(phrase, true, kccArray));

                                        // the same array is reused for the current character
                                        kccArray[0] = String.valueOf(sentence.charAt(i));
                                        // add current character to result as word group
                                        result.add(new SegWord(String.valueOf(sentence.charAt(i)), true, kccArray));
                                        // reset the phrase to blank
                                        phrase = "";
                                    }
                                    else // if the phrase is empty
                                    {
                                        kccArray = new String[1];
                                        kccArray[0] = String.valueOf(sentence.charAt(i));
                                        // check the position for inserting the current independent form character to the result
                                        if (result.size() == 0)
                                        {
                                            // insert the current independent character to the result as word group if the last object of the result is not a recognized word
                                            result.add(new SegWord(String.valueOf(sentence.charAt(i)), true, kccArray));
                                        }
                                        else if (((SegWord)result.get(result.size() - 1)).Word != null)
                                        {
                                            // if the result's last object is not a word group then insert the current independent form character
                                            if (((SegWord)result.get(result.size() - 1)).Word != "")
                                            {
                                                // check if the result's last object is a character from the recognized word of the result
                                                if (ceGen.kccGen.chrRecognizer.isKhmerCharacter(((SegWord)result.get(result.size() - 1)).Word.charAt(0)))
                                                {
                                                    // check the last character of the word's result
                                                    if (ceGen.kccGen.chrRecognizer.isKhmerCharacter(((SegWord)result.get(result.size() - 1)).Word.charAt(((SegWord)result.get(result.size() - 1)).Word.length() - 1)))
                                                    {
                                                        // convert the current independent form character to its normal form and add to the last word's result of the result
                                                        ((SegWord)result.get(result.size() - 1)).Word += (char)LEKTO;
                                                    }
                                                    else // if the last character of the result's previous object is not a Khmer character then let insert its independent form character
                                                    {
                                                        kccArray = new String[1];
                                                        kccArray[0] = String.valueOf(sentence.charAt(i));
                                                        // insert the current character to the result as word group
                                                        result.add(new SegWord(String.valueOf(sentence.charAt(i)), true, kccArray));
                                                    }
                                                }
                                                else // else means not a Khmer character of the unicode
                                                {
                                                    kccArray = new String[1];
                                                    kccArray[0] = String.valueOf(sentence.charAt(i));
                                                    // insert the current character to the result as word group
                                                    result.add(new SegWord(String.valueOf(sentence.charAt(i)), true, kccArray));
                                                }
                                            }
                                            else // else means the result's last object is empty
                                            {
                                                kccArray = new String[1];
                                                kccArray[0] = String.valueOf(sentence.charAt(i));
                                                // insert the current character to the result as word group
                                                result.add(new SegWord(String.valueOf(sentence.charAt(i)), true, kccArray));
                                            }
                                        }
                                        else // else means the result's last word is null then just insert the current character to it
                                        {
                                            kccArray = new String[1];
                                            kccArray[0] = String.valueOf(sentence.charAt(i));
                                            // insert the current character to the result as word group
                                            result.add(new SegWord(String.valueOf(sentence.charAt(i)), true, kccArray));
                                        }
                                    }
                                }
                                // else add the Non-Khmer character to the phrase
                                else phrase += sentence.charAt(i);
                                i++;
                            }
                            else // else this is a Khmer character then shift to KCC recognition progress
                            {
                                stopOther = true;
                            }
                        }
                        else // else means the end of the sentence
                        {
                            stopOther = true;
                        }
                    }
                // Non-Khmer text left over when the scan stops is emitted as a word, so it is not
                // joined to the next Khmer run and trailing characters are not dropped.
                if (phrase != "")
                {
                    kccArray = new String[1];
                    kccArray[0] = phrase;
                    // add to result
                    result.add(new SegWord(phrase, true, kccArray));
                    // reset phrase to blank
                    phrase = "";
                }
                }

                // clear the temperory creation
                kccArray = null;

                return result;
            }
            catch (Exception ex)
            {
                throw new Exception(ex.getMessage());
            }
        }
        
        //Find the most highest log probability
        private Vector KCCBigramMatchingWithED(Vector[] segments) throws Exception
        {
            // For each merged group, the best candidate is turned into SegWords. The chosen
            // expression is split at each <EOW> with its spaces removed, and the suggested words
            // are paired with words by position j.
            int i = -1, j = -1;
            Vector result = new Vector();

            try
            {
                Vector[] tmp = mergeSegments(segments);

                for (i = 0; i <= tmp.length - 1; i++)
                {
                    // Replaced by the winning expression from the holder; reassigning it inside
                    // the callee would not be visible here.
                    String sugStr = ""; // suggested words accumulation from a regcognized word

                    Ref_ErrorWordDetecter_GetBestSegment objGetBestSegment = getBestSegmentsWithED(tmp[i], sugStr);
                    sugStr = objGetBestSegment.getSugStr();
                    String[] arr = objGetBestSegment.getResult();

                    // one suggested word per <EOW>: the KCCs before it joined
                    String[] sugArr = sugStr.replace(" ", "").split("<EOW>");

                    for (j = 0; j <= arr.length - 1; j++)
                    {
                        // assign the value according to its info of word
                        String[] w = arr[j].split("\\+");

                        SegWord segW;
                        // A third field of "false" marks the word unrecognized; any other value
                        // marks it recognized.
                        if (w[2].equals("false"))
                        {
                            segW = new SegWord(w[0], false, w[1], w[3], w[4].split("\\*"));
                        }
                        else
                        {
                            segW = new SegWord(w[0], true, w[1], w[3], w[4].split("\\*"));
                        }

                        // add suggested words for ED method to the word assigned information
                        segW.addSuggestedWord(sugArr[j]);

                        result.add(segW);
                    }
                }

                // save the memory
                tmp = null;

                return result;
            }
            catch (Exception ex)
            {
                throw new Exception(ex.getMessage());
            }
        }


        //Find the most highest log probability
        private Vector KCCBigramMatchingWithoutED(Vector[] segments) throws Exception
        {
            // Same as KCCBigramMatchingWithED, but scores with expressions built without edit
            // distance.
            int i = -1, j = -1;
            Vector result = new Vector();

            try
            {
                Vector[] tmp = mergeSegments(segments);

                for (i = 0; i <= tmp.length - 1; i++)
                {
                    String sugStr = ""; // suggested words accumulation from a regcognized word

                    Ref_ErrorWordDetecter_GetBestSegment objGetBestSegment = getBestSegmentsWithoutED(tmp[i], sugStr);
                    sugStr = objGetBestSegment.getSugStr();
                    String[] arr = objGetBestSegment.getResult();

                    // one suggested word per <EOW>: the KCCs before it joined
                    String[] sugArr = sugStr.replace(" ", "").split("<EOW>");

                    for (j = 0; j <= arr.length - 1; j++)
                    {
                        // assign the value according to its info of word
                        String[] w = arr[j].split("\\+");

                        SegWord segW;
                        if (w[2].equals("false"))
                        {
                            segW = new SegWord(w[0], false, w[1], w[3], w[4].split("\\*"));
                        }
                        else
                        {
                            segW = new SegWord(w[0], true, w[1], w[3], w[4].split("\\*"));
                        }

                        // add suggested words for ED method to the word assigned information
                        segW.addSuggestedWord(sugArr[j]);

                        result.add(segW);
                    }
                }

                // save the memory
                tmp = null;

                return result;
            }
            catch (Exception ex)
            {
                throw new Exception(ex.getMessage());
            }
        }
        
        //Merge the top segments to combine for finding the best path
        private Vector[] mergeSegments(Vector[] segments) throws Exception
        {
            // Neighbours are taken two at a time. If their size product fits MAX_COMBINATION, they
            // become one merged group and the walk skips two; otherwise the first stays on its own
            // and the walk moves one. Example: sizes 3, 4, 20, 2 give the groups (3×4 = 12) and
            // (20×2 = 40). A last list left unpaired is copied as it is.
            int i = 0, index = 0;

            try
            {
                // delare the new result segments
                Vector[] result = new Vector[segments.length];

                // start merging the segments
                while (i < segments.length)
                {
                    // check if the segment is at last index of the array
                    if (i == segments.length - 1)
                    {
                        // insert the value into the result
                        result[index] = segments[i];
                        // increase the counter
                        i++;
                    }
                    // else means not at last index of the array
                    else
                    {
                        // check the maximum combination of segments (according to the declared max combination)
                        if (segments[i].size() * segments[i + 1].size() > MAX_COMBINATION)
                        {
                            // insert the value into the result
                            result[index] = segments[i];
                            // increase the counter
                            i++;
                        }
                        // else means the combination is lower than th declared max combination
                        else
                        {
                            // do the merging
                            result[index] = mergeTwoSegments(segments[i], segments[i + 1]);
                            // increase the counter 2 steps
                            i += 2;
                        }
                    }
                    // increase the index
                    index++;
                }
                // resize the result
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

        //Merge all the segment to find the best segmentation
        private Vector mergeTwoSegments(Vector seg1, Vector seg2) throws Exception
        {
            // Builds the cross product of the two lists, seg1.size() × seg2.size() entries (5 and
            // 10 give 50). seg1 is the outer loop, so entries are ordered by the first word.
            Vector result = new Vector();
            int i = -1, j = -1;
            String[] tmp;

            try
            {
                // start merging the segments
                for (i = 0; i < seg1.size(); i++)
                {
                    for (j = 0; j < seg2.size(); j++)
                    {
                        // declare a tempory word
                        tmp = new String[((String[])seg1.get(i)).length + ((String[])seg2.get(j)).length];

                        // the first word of merging
                        for (int k = 0; k <= ((String[])seg1.get(i)).length - 1; k++)
                        {
                            // The second candidate's words start right after the first one's.
                            tmp[k] = ((String[])seg1.get(i))[k];
                        }
                        // the second word of merging
                        for (int k = 0; k <= ((String[])seg2.get(j)).length - 1; k++)
                        {
                            tmp[k + ((String[])seg1.get(i)).length] = ((String[])seg2.get(j))[k];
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

        //Specify the best segmment for using in syntax analysis
        //Return a best segmentation(s)
        private Ref_ErrorWordDetecter_GetBestSegment getBestSegmentsWithED(Vector seg, String sugStr) throws Exception
        {
            // Keeps the candidate whose conditional expression scores highest across all
            // candidates in seg; the strict < keeps the first one on a tie. The winning expression
            // comes back through the holder, because reassigning the parameter sugStr is not
            // visible to the caller.
            Ref_ErrorWordDetecter_GetBestSegment objectGetBestSegments = new Ref_ErrorWordDetecter_GetBestSegment();
            int i = -1, j = -1;
            double val = -1;
            // the recorded index of the word information
            int index = -1;
            double max = -Double.MAX_VALUE;
            try
            {
                for (i = 0; i < seg.size(); i++)
                {
                    // convert the segment to its Conditional Probability Expressions
                    ArrayList ces = getCEArrayWithED((String[])seg.get(i));

                    for (j = 0; j <= ces.size() - 1; j++)
                    {
                        // calculate the probectlity of the conditional probability expression
                        val = wittenBellLogProbability(((String)ces.get(j)).split(" "));

                        // check if higher than the maximum value
                        if (max < val)
                        {
                            max = val;
                            index = i;
                            sugStr = String.valueOf(ces.get(j));
                        }
                    }
                }

                // assign the re-structured word arrays to the segment
                objectGetBestSegments.setResult((String[])seg.get(index));
                objectGetBestSegments.setSugStr(sugStr);

                return objectGetBestSegments;
            }
            catch (Exception ex)
            {
                throw new Exception(ex.getMessage());
            }
        }

        //Specify the best segmentation for using in syntax analysis
        //Return a best segmentation(s)
        private Ref_ErrorWordDetecter_GetBestSegment getBestSegmentsWithoutED(Vector seg, String sugStr) throws Exception
        {
            // Same selection as getBestSegmentsWithED, with the expressions built without
            // edit-distance matches.
            Ref_ErrorWordDetecter_GetBestSegment objectGetBestSegments = new Ref_ErrorWordDetecter_GetBestSegment();
            int i = -1, j = -1;
            double val = -1;
            // the recorded index of the word information
            int index = -1;
            double max = -Double.MAX_VALUE;
            try
            {
                for (i = 0; i < seg.size(); i++)
                {
                    // convert the segment to its Conditional Probability Expressions
                    ArrayList ces = getCEArrayWithoutED((String[])seg.get(i));

                    for (j = 0; j <= ces.size() - 1; j++)
                    {
                        // calculate the probectlity of the conditional probability expression
                        val = wittenBellLogProbability(((String)ces.get(j)).split(" "));

                        // check if higher than the maximum value
                        if (max < val)
                        {
                            max = val;
                            index = i;
                            sugStr = (String)ces.get(j);
                        }
                    }
                }

                objectGetBestSegments.setSugStr(sugStr);
                // assign the re-structured word arrays to the segment
                objectGetBestSegments.setResult((String[])seg.get(index));

                return objectGetBestSegments;
            }
            catch (Exception ex)
            {
                throw new Exception(ex.getMessage());
            }
        }
        
        //Convert Segment to be Conditional Expression
        private ArrayList getCEArrayWithED(String[] seg) throws Exception
        {
            // Turns one candidate segmentation into conditional expressions: space-separated KCCs
            // with "<EOW>" after each word. Rows are branched whenever a word has several
            // edit-distance matches, so the row count multiplies by the match count for each such
            // word.
            ArrayList res = new ArrayList();
            // counter for counting in the loop array of KCCs
            int j = -1, k = -1;
            // counter for counting in the loop of the ArrayList (res)
            int i = -1, l = -1;

            String str; // str as sentence from the conditional probabilistic expression
            // tmp as temperory variable to keep the KCC array
            Vector tmp;
            // w as temperory variable to keep word information
            String[] w;

            try
            {
                for (j = 0; j < seg.length; j++)
                {
                    if (seg[j] != "" || seg[j] != null)
                    {
                        // str as sequence of the phrase (word group)
                        str = "";

                        // assign the value of word's information to temperory variable
                        w = seg[j].split("\\+");

                        // detect if the word is the recognized word
                        if (w[2].equals("true"))
                        {
                            // get the KCC array of the word
                            tmp = ceGen.kccGen.convertToKCCBufferArrays(w[0]);
                            // start appending to the string sequence
                            for (l = 0; l < tmp.size(); l++)
                            {
                                str += " " + ceGen.kccGen.reformKCC((KhmerScript[])tmp.get(l));
                            }

                            // means res is empty, add the first index
                            if (res.size() == 0)
                            {
                                // Example: a word whose KCCs are a and b yields "a b <EOW>"; the
                                // space put before each KCC is trimmed off the first one.
                                res.add(str.trim() + " " + "<EOW>");
                            }
                            // else means res has some words
                            else
                            {
                                // add the sequence of str to each index in the res accumulatively
                                for (i = 0; i <= res.size() - 1; i++)
                                {
                                    // Every existing row receives the same word, so a recognized
                                    // word never changes the number of rows.
                                    res.set(i, res.get(i) + str + " " + "<EOW>");
                                }
                            }
                        }
                        // else means the word is not recognized
                        else
                        {
                            // get all matched words from ED method by all dictionaries
                            String[] s = this.kccBigram.khmerDict.getWordsFromAllDictsWithED(w[1], w[0]);
                            // detect if ED mehtod not found the matched words
                            if (s == null)
                            {
                                // procedure as same as above the previous process if word is recognized word
                                tmp = ceGen.kccGen.convertToKCCBufferArrays(w[0]);
                                // No match was found, so the word is used as it was typed.
                                for (l = 0; l < tmp.size(); l++)
                                {
                                    str += " " + ceGen.kccGen.reformKCC((KhmerScript[])tmp.get(l));
                                }

                                if (res.size() == 0)
                                {
                                    res.add(str.trim() + " " + "<EOW>");
                                }
                                else
                                {
                                    for (i = 0; i <= res.size() - 1; i++)
                                    {
                                        res.set(i, res.get(i) + str + " " + "<EOW>");
                                    }
                                }
                            }
                            // else means ED method found the matched word
                            else
                            {
                                // get the length of exising res
                                int length = res.size();
                                // detect if length = 0 then initializing new rows of conditional probabilistic expressions in res
                                if (length == 0)
                                {
                                    // start looping to get each matched word by ED method
                                    for (k = 0; k <= s.length - 1; k++)
                                    {
                                        // get the matched word KCC array
                                        tmp = ceGen.kccGen.convertToKCCBufferArrays(s[k]);
                                        str = "";
                                        // start appending to the KCC array to the res
                                        for (l = 0; l < tmp.size(); l++)
                                        {
                                            str += " " + ceGen.kccGen.reformKCC((KhmerScript[])tmp.get(l));
                                        }
                                        res.add(str.trim() + " " + "<EOW>");
                                    }
                                }
                                // else means res already has rows of conditional probabilistic expressions
                                else
                                {
                                    // create a new term rather than the previous one
                                    // also when the creating a new row of conditional probabilistic expression, the previous must also be added
                                    String strOri = "";
                                    // start looping to get the index of rows in res (exising res's rows)
                                    for (i = 0; i <= length - 1; i++)
                                    {
                                        // start looping to get each matched word
                                        for (k = 0; k <= s.length - 1; k++)
                                        {
                                            // get the current mactehd word KCC arrays
                                            tmp = ceGen.kccGen.convertToKCCBufferArrays(s[k]);
                                            str = "";
                                            // start appending to the KCC array to the res
                                            for (l = 0; l < tmp.size(); l++)
                                            {
                                                str += " " + ceGen.kccGen.reformKCC((KhmerScript[])tmp.get(l));
                                            }

                                            if (k == 0)
                                            {
                                                // The first match extends row i in place. strOri
                                                // keeps the row as it was, so each further match
                                                // starts a new row from that same prefix. Example: 2
                                                // rows and 3 matches give 6 rows. Rows added here
                                                // lie beyond length, so the outer loop does not
                                                // branch them again for this word.
                                                strOri = String.valueOf(res.get(i));
                                                // add the first word of the matched words to the previous part (since each conditional probabilistic expression has an index in res)
                                                res.set(i, res.get(i) + str + " " + "<EOW>");
                                            }
                                            else
                                            {
                                                // assign the previous sentence then append a matched word to it
                                                res.add(strOri + str + " " + "<EOW>");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                throw new Exception(ex.getMessage());
            }

            // clear the temperory creation
            tmp = null;

            return res;
        }

        //Convert Segment to be Conditional Expression
        private ArrayList getCEArrayWithoutED(String[] seg) throws Exception
        {
            // res: collection of the conditional probability expressions
            ArrayList res = new ArrayList();

            // the index of the accumulated string
            int j = -1, k = -1;
            // the index of the res variable
            int i = -1, l = -1;

            // str: the buffer accumulation of the results
            String str;
            // tmp: variable tempory variable for keeping the jagged KCC
            Vector tmp;
            // w: word information keeper
            String[] w;

            // Same expression layout as getCEArrayWithED, but every KCC is followed by a space, so
            // a word with KCCs a and b yields "a b <EOW>".
            try
            {
                for (j = 0; j < seg.length; j++)
                {
                    if (seg[j] != "" || seg[j] != null)
                    {
                        // the initial part of the conditional probability expression
                        str = "";

                        // get word infomation to the w
                        w = seg[j].split("\\+");

                        if (w[2].equals("true"))
                        {
                            // convert to the jagged array assign to the KCC temperory variable every row of this variable is the KCC that make up of the word (the current index)
                            tmp = ceGen.kccGen.convertToKCCBufferArrays(w[0]);

                            // append the collected buffer of the results to the str
                            for (l = 0; l < tmp.size(); l++)
                            {
                                str += ceGen.kccGen.reformKCC((KhmerScript[])tmp.get(l)) + " ";
                            }

                            // case of inner the loop first
                            if (res.size() == 0)
                            {
                                res.add(str + "<EOW>");
                            }
                            // case of after first time of loop
                            else
                            {
                                for (i = 0; i <= res.size() - 1; i++)
                                {
                                    res.set(i, res.get(i) + " " + str + "<EOW>");
                                }
                            }
                        }
                        else
                        {
                            String[] s = kccBigram.khmerDict.getWordsFromAllDictsWithoutED(w[1], w[0]);

                            if (s == null)
                            {
                                // convert to the jagged array assign to the KCC temperory variable every row of this variable is the KCC that make up of the word (the current index)
                                tmp = ceGen.kccGen.convertToKCCBufferArrays(w[0]);

                                // append the collected buffer of the results to the str
                                for (l = 0; l < tmp.size(); l++)
                                {
                                    str += ceGen.kccGen.reformKCC((KhmerScript[])tmp.get(l)) + " ";
                                }

                                // the first line of this method call
                                if (res.size() == 0)
                                {
                                    res.add(str + "<EOW>");
                                }
                                else
                                {
                                    for (i = 0; i <= res.size() - 1; i++)
                                    {
                                        res.set(i, res.get(i) + " " + str + "<EOW>");
                                    }
                                }

                            }
                            else
                            {
                                // get the length of res variable
                                int length = res.size();
                                // the first time of the assigning to the res
                                if (length == 0)
                                {
                                    for (k = 0; k <= s.length - 1; k++)
                                    {
                                        // convert to the jagged array assign to the KCC temperory variable every row of this variable is the KCC that make up of the word (the current index)
                                        tmp = ceGen.kccGen.convertToKCCBufferArrays(s[k]);
                                        str = "";

                                        // append the collected buffer of the results to the str and add it to the result
                                        for (l = 0; l < tmp.size(); l++)
                                        {
                                            str += ceGen.kccGen.reformKCC((KhmerScript[])tmp.get(l)) + " ";
                                        }
                                        res.add(str + "<EOW>");
                                    }
                                }
                                else
                                {
                                    String strOri = "";
                                    for (i = 0; i <= length - 1; i++)
                                    {
                                        for (k = 0; k <= s.length - 1; k++)
                                        {
                                            tmp = ceGen.kccGen.convertToKCCBufferArrays(s[k]);
                                            str = "";

                                            // append the collected buffer of the results to the str
                                            for (l = 0; l < tmp.size(); l++)
                                            {
                                                str += ceGen.kccGen.reformKCC((KhmerScript[])tmp.get(l)) + " ";
                                            }

                                            // since each  of the word loop I need to append it to the res
                                            if (k == 0)
                                            {
                                                // As in the edit-distance version, match 0 extends
                                                // row i and later matches fork new rows from its
                                                // previous content.
                                                strOri = (String)res.get(i);
                                                res.set(i, res.get(i) + " " + str + "<EOW>");
                                            }
                                            else
                                            {
                                                res.add(strOri + " " + str + "<EOW>");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                throw new Exception(ex.getMessage());
            }

            // save the memory
            tmp = null;

            return res;
        }
        
        //Checking for any possible for prediting the correct word by using Edit Distance
        private Ref_ErrorWordDetecter_EditDistanceMatching EditDistanceMatching(Vector res, int khDict, KhmerDictionary khmerDictionary) throws Exception
        {
            // Looks for runs of words that are single KCCs and unrecognized, and widens each run
            // by one word before and two after. The joined text is re-segmented with edit-distance
            // matching, and the new words replace the window. The dictionary returned by the
            // segmenter is carried through and handed back with the list.
            Ref_ErrorWordDetecter_EditDistanceMatching objEditDistance = new Ref_ErrorWordDetecter_EditDistanceMatching();
            int i = 0;
            int posIni = -1, posFinal = -1;
            SegWord word;
            boolean scanDone;
            String phrase;
            Vector result;
            Ref_ErrorWordDetecter_GetSegment objGetSegment;
            int j;
            int count = -1;

            try
            {
                // loop for recognized the recognized words in the passed vector result
                while (i < res.size())
                {
                    // The size before the window is replaced; it is compared with posFinal below
                    // to decide whether the new words are appended at the end.
                    count = res.size();
                    // get word
                    word = (SegWord)res.get(i);
                    // unrecognized status flag
                    scanDone = false;
                    // save start positing to get later in the next loop
                    posIni = i;
                    // check if not meet the unknown word
                    while (!scanDone)
                    {
                        // A run grows only while words are both one KCC long and unrecognized; the
                        // first word failing either test ends it.
                        if (word.kccArray.length == 1)
                        {
                            if (!word.state)
                            {
                                // check if the next word is not at the overflowed position then continue to do
                                if (i < res.size())
                                {
                                    // save the last position for getting the unknown word
                                    posFinal = i;
                                    // shift to the next word to check if it is also unrecognized
                                    i++;
                                    // check again if not is not the overflowed position
                                    if (i < res.size())
                                    {
                                        word = (SegWord)res.get(i);
                                    }
                                }
                                else // else means meet to the end of vector
                                {
                                    scanDone = true;
                                }
                            }
                            else // else will exit the loop
                            {
                                scanDone = true;
                            }
                        }
                        else // else will exit the loop
                        {
                            scanDone = true;
                        }
                    }

                    // check the positional values if posFinal is larger than posIni
                    if (posFinal >= posIni)
                    {
                        // extend the range to the previous word
                        posIni -= 1;
                        // extend the range over the next two words
                        posFinal += 2;

                        // get the phrase of the extracted segment
                        Ref_ErrorWordDetecter_GetWordsToReform objGetWordsToReform = getWordsToReform(res, posIni, posFinal);
                        posIni = objGetWordsToReform.getPosIni();
                        posFinal = objGetWordsToReform.getPosFinal();
                        phrase = getPhrase(objGetWordsToReform.getRes());

                        objGetSegment = getSegmentsWithED(phrase, khDict, khmerDictionary);
                        // The dictionary from this segmentation replaces the local one, and the
                        // last one returned is what goes back to the caller.
                        khmerDictionary = objGetSegment.getKhmerDictionary();
                        result = KCCBigramMatchingWithED(objGetSegment.getResult());

                        // remove the words from the vector start from the removal of the position of posIni
                        for (j = posIni; j <= posFinal; j++)
                        {
                            // Each removal shifts the rest left, so removing at posIni repeatedly
                            // deletes the whole window. Example: window 3 to 6 takes four
                            // removals, all at index 3.
                            res.remove(posIni);
                        }

                        // re-add the result into the result of the Vector with posIni
                        for (j = 0; j < result.size(); j++)
                        {
                            // check if the unknown word start at first or at the last of the sentence only one unknown excention
                            if (posFinal == 0 || posFinal == count - 1)
                            {
                                // add result to the end of the vector
                                res.add(result.get(j));
                            }
                            else
                            {
                                // insert the result at the position of the removed words
                                res.add(posIni + j, result.get(j));
                            }
                        }

                        // set the posFinal to the variable to avoid the reprocessing
                        i = posIni + result.size();
                    }
                    // else means no unknown word accumulation to do conditional probabilistic expression
                    else
                    {
                        // set the next position to look for the next unknown words
                        i++;
                    }
                }

                // save the memory
                result = null;
                word = null;

                // return the vector result with corrected result by edit distance matching
                objEditDistance.setKhmerDictionary(khmerDictionary);
                objEditDistance.setRes(res);
                return objEditDistance;
            }
            catch (Exception ex)
            {
                throw new Exception(ex.getMessage());
            }
        }
        
        //Get the phrase from the three words that are extracted
        private String getPhrase(SegWord[] reformWords) throws Exception
        {
            // Joins the Word fields with no separator, e.g. "ab" and "c" give "abc"; an empty
            // array gives "".
            String phrase = "";
            int i = -1;

            try
            {
                for (i = 0; i <= reformWords.length - 1; i++)
                {
                    phrase += reformWords[i].Word;
                }

                return phrase;
            }
            catch (Exception ex)
            {
                throw new Exception(ex.getMessage());
            }
        }

        //Get the range of the words for making conditional probabilistic expressiong later to find the largest possible segmentation
        private Ref_ErrorWordDetecter_GetWordsToReform getWordsToReform(Vector res, int posIni, int posFinal) throws Exception
        {
            // The window is clamped so it starts at 0 or later and ends no later than
            // res.size() - 1. Example: -1 to 12 over 10 words becomes 0 to 9.
            Ref_ErrorWordDetecter_GetWordsToReform objGetWordsToReform = new Ref_ErrorWordDetecter_GetWordsToReform();
            int i = -1;

            try
            {
                // check the position if not at the first position
                if (posIni < 0) { posIni = 0; }
                // check the position if not at the last word
                if (posFinal >= res.size()) { posFinal = res.size() - 1; }

                // create the reform word array
                SegWord[] ret = new SegWord[posFinal - posIni + 1];

                // entry the values from the list of tags into the new transformed array
                for (i = posIni; i <= posFinal; i++)
                {
                    ret[i - posIni] = (SegWord)res.get(i);
                }

                // assign the out result
                objGetWordsToReform.setPosFinal(posFinal);
                objGetWordsToReform.setPosIni(posIni);
                objGetWordsToReform.setRes(ret);
                // return the matched words
                return objGetWordsToReform;
            }
            catch (Exception ex)
            {
                throw new Exception(ex.getMessage());
            }
        }
        
        /**
         * Scores a space-split KCC sequence as 1 plus the sum of natural logs of a smoothed count
         * for each adjacent pair. T, N and Z come from the first entry of the pair. Pair counts
         * are cached in tmpHash, so tmpHash must already exist when this is called. ArrWords must
         * hold at least one entry.
         */
        public double wittenBellLogProbability(String[] ArrWords) throws Exception
        {
            double BigramCount = -1, SmoothingCount = 0, Psmooth = 1;
            short i = -1;
            int T = -1, N=-1, Z=-1;
            String Wn_1="";
            try
            {
                if(ArrWords.length > 1)
                {
                    for (i=0; i<=ArrWords.length-2; i++)
                    {
                        // Get WiWn
                        if(tmpHash.containsKey(ArrWords[i]+" "+ArrWords[i+1])){
                            // The cache keeps the count as a Double under the key "first second",
                            // and it is read back through its string form.
                            BigramCount = Double.valueOf(String.valueOf(tmpHash.get(ArrWords[i]+" "+ArrWords[i+1])));
                        }else{
                            BigramCount = kccBigram.getBigramCount(ArrWords[i],ArrWords[i+1]);
                            // Only the first lookup of a pair since the cache was created reaches
                            // the model; later lookups come from the cache.
                            tmpHash.put((ArrWords[i]+" "+ArrWords[i+1]), BigramCount);
                        }
                        // Get Wn-1 = Wi
                        Wn_1 = ArrWords[i];
                        // ValueT
                        T = getValueT(Wn_1);
                        // ValueN
                        N = getValueN(Wn_1);
                        // ValueZ
                        Z = getValueZ(Wn_1,T);
                        // Find Psmooth
                        if (BigramCount == 0)
                        {
                            // For an unseen pair the count is (T / Z) * (N / (N + T)).
                            SmoothingCount = (T / (double)Z) * (N / (double)(N + T));
                        }
                        else if (BigramCount > 0)
                        {
                            // For a seen pair it is count / (N + T). Example: count 2, N = 4, T =
                            // 3 gives 2 / 7.
                            SmoothingCount = BigramCount / (N + T);
                        }
                        // Every pair adds a negative log, an unseen one far more than a seen one,
                        // so a split that the counts do not back scores lower. Only a negative
                        // count on the first pair leaves SmoothingCount at its initial 0, which
                        // gives negative infinity.
                        Psmooth += Math.log(SmoothingCount);
                    }
                    return Psmooth;
                }
                else // single word
                {
                    Wn_1 = ArrWords[0];
                    // ValueT
                    T = getValueT(Wn_1);
                    // ValueN
                    N = getValueN(Wn_1);
                    // ValueZ
                    Z = getValueZ(Wn_1,T);
                    // A lone entry uses its own type count to choose the branch: zero takes the
                    // unseen formula, anything else the seen one.
                    if (kccBigram.getBigramType(ArrWords[0]) == 0)
                    {
                        SmoothingCount = (T / (double)Z) * (N / (double)(N + T));
                        Psmooth += Math.log(SmoothingCount);
                    }
                    else
                    {
                        // N comes from getValueN on this same entry, so for a positive token count
                        // the smoothed count is N / (N + T). Example: 8 tokens and T = 3 give
                        // 8 / 11.
                        SmoothingCount = (double)kccBigram.getBigramToken(ArrWords[0]) / (N + T);
                        Psmooth += Math.log(SmoothingCount);
                    }
                    return Psmooth;
                }
            }
            catch (Exception ex)
            {
                throw new Exception(ex.getMessage());
            }

        }
        /**
         * Same pairing and cache as wittenBellLogProbability, but multiplies the smoothed counts
         * into the starting 1 instead of adding their logs.
         */
        public double wittenBellProbability(String[] ArrWords) throws Exception
        {
            double BigramCount = -1, SmoothingCount = 0, Psmooth = 1;
            short i = -1;
            int T=-1, N=-1, Z=-1;
            String Wn_1="";
            try
            {
                if(ArrWords.length > 1)
                {
                    for (i=0; i<=ArrWords.length-2; i++)
                    {
                        // Get WiWn
                        if(tmpHash.containsKey(ArrWords[i]+" "+ArrWords[i+1])){
                            BigramCount = Double.valueOf(String.valueOf(tmpHash.get(ArrWords[i]+" "+ArrWords[i+1])));
                        }else{
                            BigramCount = kccBigram.getBigramCount(ArrWords[i],ArrWords[i+1]);
                            tmpHash.put((ArrWords[i]+" "+ArrWords[i+1]), BigramCount);
                        }
                        // Get Wn-1 = Wi
                        Wn_1 = ArrWords[i];
                        // ValueT
                        T = getValueT(Wn_1);
                        // ValueN
                        N = getValueN(Wn_1);
                        // ValueZ
                        Z = getValueZ(Wn_1,T);
                        // Find Psmooth
                        if (BigramCount == 0)
                        {
                            SmoothingCount = (T / (double)Z) * (N / (double)(N + T));
                        }
                        else if (BigramCount > 0)
                        {
                            SmoothingCount = BigramCount / (N + T);
                        }
                        Psmooth *= SmoothingCount;
                    }
                    return Psmooth;
                }
                else // single word
                {
                    Wn_1 = ArrWords[0];
                    // ValueT
                    T = getValueT(Wn_1);
                    // ValueN
                    N = getValueN(Wn_1);
                    // ValueZ
                    Z = getValueZ(Wn_1,T);
                    if (kccBigram.getBigramType(ArrWords[0]) == 0)
                    {
                        SmoothingCount = (T / (double)Z) * (N / (double)(N + T));
                        Psmooth *= SmoothingCount;
                    }
                    else
                    {
                        SmoothingCount = (double)kccBigram.getBigramToken(ArrWords[0]) / (N + T);
                        Psmooth *= SmoothingCount;
                    }
                    return Psmooth;
                }
            }
            catch (Exception ex)
            {
                throw new Exception(ex.getMessage());
            }

        }
        /**
         * Type count of a history entry, floored at 1 so it never zeroes out the smoothed counts
         * built from it.
         */
        private int getValueT(String Wn_1) throws Exception
        {
            int type = -1;
            try
            {
                type = kccBigram.getBigramType(Wn_1);
                if(type <= 0)
                    return 1;
                return type;
            }
            catch (Exception ex)
            {
                throw new Exception(ex.getMessage());
            }
        }
        /**
         * Token count, floored at 1 because it is used as a divisor; a zero or negative count
         * returns 1.
         */
        private int getValueN(String Wn_1) throws Exception
        {
            int token = -1;
            try
            {
                token = kccBigram.getBigramToken(Wn_1);
                if (token <= 0)
                    return 1;
                return token;
            }
            catch (Exception ex)
            {
                throw new Exception(ex.getMessage());
            }
        }
        /**
         * Z = |V² − T|, with V the vocabulary size. Example: V = 100, T = 3 gives 9997. Once V²
         * exceeds the int range (V above 46340) the cast saturates at Integer.MAX_VALUE. V² equal
         * to T gives Z = 0, which makes T / Z infinite.
         */
        private int getValueZ(String Wn_1, int T) throws Exception
        {
            int V = -1;
            try
            {
                V = kccBigram.getVocabulary();
                return (int)Math.abs(Math.pow(V, 2) - T);
            }
            catch (Exception ex)
            {
                throw new Exception(ex.getMessage());
            }
        }

        /**
         * The capital F means this is not Object.finalize, so the garbage collector never calls
         * it; it runs only when invoked directly.
         */
        @Override
        protected void Finalize() throws Throwable
        {
            super.Finalize();
        }
    }
