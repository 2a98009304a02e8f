/*
 * Indexes a word list for fuzzy lookup, and answers whether the dictionary holds a word close to a
 * query word and which words are closest. The constructor fills TableDic from the Word array,
 * grouping words by first character and then by the length the EditDistance splitter reports. It
 * then reads Dictionary/MappedKey.PLC into TableMappedKey. Both query methods take the query's
 * mapped keys, or its own first character when it has none, and use them to pick first-character
 * groups. Within those groups they keep only length groups within one of the query's length and
 * score each candidate with FindDifferentialPercent. The same EditDistance engine serves loading
 * and querying, so stored lengths and query lengths come from one splitter.
 */
package CyleLin.PLCSearchEngine;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;

public class PLCDictionary
{
    /**
     * Base directory, taken from the working directory, under which Dictionary/MappedKey.PLC is
     * read.
     */
    String FilePath;
    EditDistance objEditDistance;
    /**
     * TableDic maps a one-character string to a Hashtable from Short split length to an ArrayList
     * of Word; TableMappedKey maps a trimmed key to an ArrayList of trimmed key strings from the
     * mapped key file.
     */
    Hashtable TableDic, TableMappedKey;

    /*-----------------------------------------------------------------------
     * Builds the dictionary from the given word list and loads the mapped keys
     * @param WordList The words of the dictionary
     *----------------------------------------------------------------------*/
    public PLCDictionary(Word[] WordList) throws Exception
    {
        try
        {
            FilePath = System.getProperty("user.dir");

            TableDic = new Hashtable();
            TableMappedKey = new Hashtable();
            // The engine must exist before LoadWordList runs, because every word's length is
            // computed with its splitter.
            objEditDistance = new EditDistance();
            LoadWordList(WordList);
            LoadMappedKey();
        }
        catch (Exception ex)
        {
            // The rethrown exception keeps only the message text of the cause, not the cause
            // itself; every method here wraps failures this way.
            throw new Exception(this.toString() + " -error- Public Sub New(EditDistance)"
                    + "\n" + "-------------------------" + "\n"
                    + ex.getMessage());
        }
    }

    /*-----------------------------------------------------------------------
     * This procedure let to load Mapped Key from Dictionary/MappedKey.PLC file
     *----------------------------------------------------------------------*/
    private void LoadMappedKey() throws Exception
    {
        BufferedReader MyReader = null;
        String  buffer,StrBuffer;
        int start;
        ArrayList MappedKeys;
        String Blocks[],ArrKeys[];

        try
        {
            // Each non-comment line is expected as a key, a tab, then a comma-separated list; a
            // line without a tab makes Blocks[1] throw and aborts the whole load.
            MyReader= new BufferedReader( new InputStreamReader( new FileInputStream(FilePath+"/Dictionary/MappedKey.PLC"),"UTF8" ) );

            // start counts only non-blank lines, so the shifted check below applies to the first
            // line with content even when blank lines come before it.
            start = 0;
            while ((buffer = MyReader.readLine()) != null )
            {
                StrBuffer = buffer.trim();
                if (!StrBuffer.equals(""))
                {
                    // the first line is checked one character further in, past the byte order mark
                    if (start == 0)
                    {
                        // A first content line of only one character makes substring(1,2) throw.
                        if (StrBuffer.substring(1,2).equals("#")==false)
                        {
                            MappedKeys = new ArrayList();
                            Blocks = StrBuffer.split("\t");
                            ArrKeys = Blocks[1].split(",");
                            for(int i=0; i<ArrKeys.length; i++) {
                                MappedKeys.add(ArrKeys[i].trim());
                            }
                            // Example: the line "k", tab, "a, b" stores key k with the list [a, b]
                            // after each part is trimmed; a repeated key replaces the earlier list
                            // rather than merging with it.
                            TableMappedKey.put(Blocks[0].trim(), MappedKeys);
                        }
                    }
                    else
                    {
                        if (StrBuffer.substring(0,1).equals("#")==false)
                        {
                            MappedKeys = new ArrayList();
                            Blocks = StrBuffer.split("\t");
                            ArrKeys = Blocks[1].split(",");
                            for(int i=0; i<ArrKeys.length; i++) {
                                MappedKeys.add(ArrKeys[i].trim());
                            }
                            TableMappedKey.put(Blocks[0].trim(), MappedKeys);
                        }
                    }
                    start += 1;
                }
            }
        }
        catch (Exception ex)
        {
            throw new Exception(this.toString() + " -error- Private Sub LoadMappedKey()"
                    + "\n" + "-------------------------" + "\n"
                    + ex.getMessage());
        }
        finally
        {
            // Closing in finally releases the file whether loading finished or threw.
            if (MyReader != null)
            {
                MyReader.close();
            }
        }
    }

    /*-----------------------------------------------------------------------
     * This procedure let to load word list
     *----------------------------------------------------------------------*/
    private void LoadWordList(Word[] WordList) throws Exception
    {
        ArrayList WordLists = null;
        short LenStr;
        String FirstChar;
        Hashtable TableKhmrChr = null;

        try
        {
            for (Word WordBuffer : WordList)
            {
                // Length is the number of pieces the splitter returns, cast to short, so inner
                // tables are keyed by Short objects.
                LenStr = (short)objEditDistance.getKhmrCharSpliter().Split(WordBuffer.word).size();
                // An empty word makes charAt(0) throw, which stops the whole load.
                FirstChar = WordBuffer.word.charAt(0) + "";
                // A new first character gets a fresh inner table holding one list for this length;
                // a known one reuses the list for this length or adds a new one.
                if (TableDic.containsKey(FirstChar)==false)
                {
                    TableKhmrChr = new Hashtable();
                    WordLists = new ArrayList();
                    TableKhmrChr.put(LenStr,WordLists);
                    TableDic.put(WordBuffer.word.charAt(0)+"", TableKhmrChr);
                }
                else
                {
                    TableKhmrChr = (Hashtable)(TableDic.get(FirstChar));
                    if (TableKhmrChr.containsKey(LenStr))
                    {
                        WordLists = (ArrayList)(TableKhmrChr.get(LenStr));
                    }
                    else
                    {
                        WordLists = new ArrayList();
                        TableKhmrChr.put(LenStr, WordLists);
                    }
                }
                // Words are appended in input order and duplicates are kept, so the same word can
                // be stored and scored more than once.
                WordLists.add(WordBuffer);
            }

        }
        catch (Exception ex)
        {                              
            throw new Exception(this.toString() + " -error- Private Sub LoadWordList()"
                    + "\n" + "-------------------------" + "\n"
                    + ex.getMessage());
        }
    }

    private int byteArrToInt(byte[] pByteArr)
    {
        int retInt = 0;
        for (int i=0; i<pByteArr.length; i++)
        {
            retInt += (int)pByteArr[i]&0xFF;
            retInt <<= 8;
        }
        return retInt;
    }


    /*------------------------------------------------------------------
     * Tells whether the dictionary holds a word close enough to the given one
     * @param Word The word to compare with the dictionary
     * @param CH Only compare with words whose ch flag is set
     *----------------------------------------------------------------------*/
    public boolean ExistSimilarWord(String Word, boolean CH) throws Exception
    {
        String StrWordBuffer;
        int LenKeyWord, LenWordBuffer = -1;
        float DP;

        try
        {
            Word = Word.trim();
            // Blank or whitespace-only input returns false without touching the tables.
            if (Word.length() == 0)
            {
                return false;
            }
            
            LenKeyWord = objEditDistance.getKhmrCharSpliter().Split(Word).size();
            
            // The lookup uses the whole trimmed word; without an entry, the only key tried is the
            // word's own first character.
            ArrayList<String> MappedKeys = (ArrayList<String>)(TableMappedKey.get(Word));
            if (MappedKeys == null) {
                MappedKeys = new ArrayList<String>();
                MappedKeys.add(Word.charAt(0)+"");
            }

            for(String MappedKey : MappedKeys) {
                // Only the first character of each mapped key selects a group, matching how
                // TableDic is keyed.
                if (TableDic.containsKey(MappedKey.charAt(0)+"")) {
                    Hashtable TableKhmrChr = (Hashtable)(TableDic.get(MappedKey.charAt(0)+""));
                    for (int idic = 0; idic < TableKhmrChr.size(); idic++)
                    {
                        Object[] keys = TableKhmrChr.keySet().toArray();

                        for (int v=keys.length-1; v >= 0; v--) {
                            // Keys are walked from the end of the keySet array; parsing the
                            // Short's text gives the stored length as an int.
                            LenWordBuffer = Integer.parseInt(String.valueOf(keys[v]));
                        
                            // Lengths within one of the query pass: for a query of length 5,
                            // groups 4, 5 and 6 are scanned and all others are skipped.
                            if (Math.abs(LenKeyWord-LenWordBuffer) < 2)
                            {                                        
                                ArrayList WordLists = (ArrayList)(TableKhmrChr.get(keys[v]));
                                if (WordLists != null)
                                {
                                    for (int j=0; j < WordLists.size(); j++)
                                    {
                                        StrWordBuffer = ((Word)(WordLists.get(j))).word;
                                        
                                        // With CH set, words whose ch flag is false are skipped
                                        // entirely.
                                        if (CH) {
                                            if (((Word)(WordLists.get(j))).ch) {

                                                DP = objEditDistance.FindDifferentialPercent(Word,StrWordBuffer,0.28f);
                                                // The method returns on the first candidate scoring
                                                // 0.27 or less, so no later group or word is
                                                // visited.
                                                if (DP <= 0.27)
                                                {
                                                    return true;
                                                }
                                            }

                                        }else    {

                                            DP = objEditDistance.FindDifferentialPercent(Word,StrWordBuffer,0.28f);
                                            if (DP <= 0.27)
                                            {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                
            }
            // Reached only after every mapped key's groups were scanned without a match.
            return false;
        }
        catch (Exception ex)
        {
            throw new Exception(this.toString()
                    +" -error- Public Function ExistSimilarWord(String,Boolean) Boolean" + "\n"
                    + "-------------------------" + "\n"
                    + ex.getMessage());
        }
    }

    /*------------------------------------------------------------------
     * This function let to search word from dictionary
     * @param word It is the word want to compare with dictionary
     *----------------------------------------------------------------------*/
    public String[] SearchSimilarWords(String word, boolean CH) throws Exception
    {
        String ObjResult[] = null;
        int LenKeyWord, ic, LenWordBuffer;
        float MinDifPercent = 1, DP=1;
        Word StrWordBuffer = new Word();

        try
        {
            word =  word.trim();
            if (word.length() == 0)
            {
                // Empty input returns null, the same value returned when no candidate is kept.
                return ObjResult;
            }
           
            LenKeyWord = objEditDistance.getKhmrCharSpliter().Split(word).size();

            ArrayList<String> MappedKeys = (ArrayList<String>)(TableMappedKey.get(word));
            if (MappedKeys == null) {
                MappedKeys = new ArrayList<String>();
                MappedKeys.add(word.charAt(0)+"");
            }

            for(String MappedKey : MappedKeys)
            {
                // Here the whole mapped key is looked up, so only a one-character mapped key can
                // select a group.
                if (TableDic.containsKey(MappedKey))
                {
                    Hashtable TableKhmrChr = (Hashtable)(TableDic.get(MappedKey));
                    ic = TableKhmrChr.size();

                    for (int idic = 0; idic < TableKhmrChr.size(); idic++)
                    {
                        Object[] keys = TableKhmrChr.keySet().toArray();
                        // Groups are visited from the last keySet entry to the first; ic-1-idic
                        // walks that array backwards once.
                        LenWordBuffer = Integer.parseInt(String.valueOf(keys[ic-1-idic]));

                        if (Math.abs(LenKeyWord-LenWordBuffer) < 2)
                        {
                            ArrayList WordLists = (ArrayList)(TableKhmrChr.get(keys[ic-1-idic]));
                            for (int j=0; j < WordLists.size(); j++)
                            {
                                // StrWordBuffer is one reused Word object that only carries the
                                // current candidate text.
                                StrWordBuffer.word = ((Word)(WordLists.get(j))).word;

                                if (CH) {
                                    if (((Word)(WordLists.get(j))).ch)
                                    {
                                        DP = objEditDistance.FindDifferentialPercent(word, StrWordBuffer.word, 1);
                                        
                                        // A strictly lower score restarts the result with this
                                        // word alone, while an equal score grows the array by one
                                        // and appends. For example, scores 0.4, 0.2 and 0.2 for a,
                                        // b and c give [b, c]. Because MinDifPercent starts at 1,
                                        // a candidate scoring exactly 1 is still kept, and one
                                        // scoring above 1 never is.
                                        if (MinDifPercent > DP)
                                        {
                                            MinDifPercent = DP;
                                            ObjResult = new String[1];
                                            ObjResult[0] = StrWordBuffer.word;
                                        }
                                        else if (MinDifPercent == DP)
                                        {
                                            if (ObjResult == null) {
                                                ObjResult = new String[1];
                                            }else {
                                                String[] new_ObjResult = new String[ObjResult.length + 1];
                                                System.arraycopy(ObjResult, 0, new_ObjResult, 0, ObjResult.length);
                                                ObjResult = new_ObjResult;
                                            }
                                            ObjResult[ObjResult.length - 1] = StrWordBuffer.word;
                                        }
                                    }

                                } else {
                                    DP = objEditDistance.FindDifferentialPercent(word, StrWordBuffer.word, 1);
                                    if (MinDifPercent > DP)
                                    {
                                        MinDifPercent = DP;
                                        ObjResult = new String[1];
                                        ObjResult[0] = StrWordBuffer.word;
                                    }
                                    else if (MinDifPercent == DP)
                                    {
                                        if (ObjResult == null) {
                                            ObjResult = new String[1];
                                        }else {
                                            String[] new_ObjResult = new String[ObjResult.length + 1];
                                            System.arraycopy(ObjResult, 0, new_ObjResult, 0, ObjResult.length);
                                            ObjResult = new_ObjResult;
                                        }
                                        ObjResult[ObjResult.length - 1] = StrWordBuffer.word;
                                    }
                                }
                            }
                            
                        }
                    }

                }
            }

            // The result gathers ties across all mapped keys and may list a word twice if it was
            // stored twice.
            return ObjResult;
        }
        catch (Exception ex)
        {
            throw new Exception(this.toString()
                    + " -error- Public Function SearchSimilarWords(String , Boolean) String()"
                    + "\n" + "-------------------------" + "\n"
                    + ex.getMessage());
        }
    }

    /*-----------------------------------------------------------------------
     * Public Property Getter/Setter
     *----------------------------------------------------------------------*/

    public EditDistance getEditDistanceEngine()
    {
        return objEditDistance;
    }

    /**
     * Replacing the engine after construction leaves the stored length keys as computed by the old
     * splitter, so a replacement should split words the same way.
     */
    public void setEditDistanceEngine(EditDistance Value)
    {
        objEditDistance = Value;
    }
}
