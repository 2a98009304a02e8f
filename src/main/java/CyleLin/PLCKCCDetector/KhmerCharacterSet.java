package CyleLin.PLCKCCDetector;

/**
 * Khmer characters that CharacterRecognizer combines or translates.
 */
public class KhmerCharacterSet
{
	public static final char QU = '\u17A2';
	/** Stands for QU + TRIISAP read as one consonant. */
	public static final char QUK = '\u17A3';
	public static final char TRIISAP = '\u17CA';
	public static final char COEUNG = '\u17D2';
	public static final char SIGN_KHAN = '\u17D4';
	public static final char LO = '\u179B';
	/** SIGN_KHAN + LO + SIGN_KHAN read as one sign. */
	public static final char LAK = '\u17D8';
	public static final char ROBAT = '\u17CC';
}
