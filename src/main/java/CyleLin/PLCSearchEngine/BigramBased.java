package CyleLin.PLCSearchEngine;

/**
 * Bigram counts of a corpus, set by the subclass, with the dictionary the models look words up
 * in.
 */
public class BigramBased {

	protected PLCCorpus corpBi;
	public KhmerDictionary khmerDict;

	public BigramBased() throws Exception {
		try {
			khmerDict = new KhmerDictionary();
		}
		catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}

	public int getBigramCount(String Wn_1, String Wn) throws Exception {
		return corpBi.getBigramCount(Wn_1, Wn);
	}

	public short getBigramType(String Wn_1) throws Exception {
		return corpBi.getBigramType(Wn_1);
	}

	public int getBigramToken(String Wn_1) throws Exception {
		return corpBi.getBigramToken(Wn_1);
	}

	public int getVocabulary() {
		return corpBi.getVocabulary();
	}
}
