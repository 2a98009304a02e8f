package CyleLin.PLCSearchEngine;

/**
 * What Index.plc tells of one word: the number of bigram types and tokens it starts, and its
 * index, which names its bigram file.
 */
public class WordInfo {

	public short BigramType;
	public int BigramToken;
	public short Index;

	public WordInfo(short BigramType, int BigramToken, short Index) {
		this.BigramType = BigramType;
		this.BigramToken = BigramToken;
		this.Index = Index;
	}
}
