/*
 * A dependent vowel script, given the VOWEL slot of a cluster when it is built.
 */
package CyleLin.PLCKCCDetector;

/**
 * Dependent vowel.
 */
public class Vowel extends KhmerScript
{
	public Vowel(char code)
	{
		super(code, KCCBufferInfo.VOWEL);
	}
}
