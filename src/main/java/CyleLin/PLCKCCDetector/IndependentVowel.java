package CyleLin.PLCKCCDetector;

/**
 * Independent vowel: the base of its KCC, with SimSound, the consonant and vowel it sounds like.
 */
public class IndependentVowel extends KhmerScript
{
	public String SimSound;

	public IndependentVowel(char code, String simSound)
	{
		super(code, KCCBufferInfo.INDEPENDENT_VOWEL);
		SimSound = simSound;
	}
}
