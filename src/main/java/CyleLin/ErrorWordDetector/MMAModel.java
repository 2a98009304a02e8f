package CyleLin.ErrorWordDetector;

/**
 * Segments by maximal matching: the same flow as WordBigramModel, but a candidate is ranked by
 * its words instead of bigram counts, so the one with the fewest, longest words wins.
 */
public class MMAModel extends WordBigramModel {

    /**
     * @param dict the dictionary the caller means to segment with; each getBestSegmentation call
     * names its own.
     */
    public MMAModel(int dict) throws Exception {
        super();
    }

    /**
     * Fewer words score higher; among candidates with as many words, the larger sum of squared
     * word lengths (longer words) scores higher. The length term stays below 1.
     */
    @Override
    public double wittenBellLogProbability(String[] ArrWords) throws Exception {
        double squares = 0;
        double total = 0;
        for (String word : ArrWords) {
            squares += word.length() * word.length();
            total += word.length();
        }
        return (total == 0 ? 0 : squares / (total * total)) - ArrWords.length;
    }
}
