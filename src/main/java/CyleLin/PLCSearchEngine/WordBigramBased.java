/*
 * Bigram model whose inherited corpBi is loaded from the "/WordBigram" corpus at construction.
 */
package CyleLin.PLCSearchEngine;

public class WordBigramBased extends BigramBased {

    //Constructor
    public WordBigramBased() throws Exception {
        try {
            corpBi = new PLCCorpus("/WordBigram");
        }
        catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

}
