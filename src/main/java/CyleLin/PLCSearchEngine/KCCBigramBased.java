/*
 * Builds a BigramBased model whose bigram corpus is a PLCCorpus opened from "/KCCBigram".
 */
package CyleLin.PLCSearchEngine;

public class KCCBigramBased extends BigramBased {

    //Constructor
    public KCCBigramBased() throws Exception {
        try {
            corpBi = new PLCCorpus("/KCCBigram");
        }
        catch (Exception ex) {
            // Any failure is rethrown as a plain Exception carrying only the original message.
            throw new Exception(ex.getMessage());
        }
    }

}
