package CyleLin.PLCCEGenerator;

import CyleLin.PLCKCCDetector.KCCBufferInfo;
import CyleLin.PLCKCCDetector.KhmerScript;

/**
 * A sound rule: what a run of KCCs must hold, and what each part is written as in the key.
 * Both strings hold one row per KCC, separated by ",", and each row one character per
 * RuleConsInfo column, e.g. "ឡ****" = "ល****" reads LA as LO.
 */
public class Rule {

	public char[][] rule;
	public char[][] mapping;

	public Rule(String rule, String mapping) throws Exception
	{
		try {
			this.rule = toRows(rule);
			this.mapping = toRows(mapping);
		}
		catch (Exception ex) {
			throw new Exception (ex.getMessage());
		}
	}

	private char[][] toRows(String text) throws Exception
	{
		String[] rows = text.split(",");
		char[][] result = new char[rows.length][];
		for (int i = 0; i < rows.length; i++)
		{
			result[i] = rows[i].trim().toCharArray();
			if (result[i].length != RuleConsInfo.VARIOUS_SIGN + 1)
			{
				throw new Exception ("Bad rule row < " + rows[i] + " >: one character per column is needed");
			}
		}
		return result;
	}

	/**
	 * True when every row of the rule matches the KCC at the same offset from index. The index
	 * comes back unchanged.
	 */
	public Ref_PLCCEGenerator_MatchRule matchRule(KCCBuffer[] khScripts, int index) throws Exception
	{
		Ref_PLCCEGenerator_MatchRule match = new Ref_PLCCEGenerator_MatchRule();
		try {
			boolean result = index + rule.length <= khScripts.length;
			for (int r = 0; result && r < rule.length; r++)
			{
				KhmerScript[] kh = khScripts[index + r].kh;
				result = matchPart(rule[r][RuleConsInfo.CONSONANT], kh[KCCBufferInfo.CONSONANT], null)
					&& matchPart(rule[r][RuleConsInfo.SUBSCRIPT], kh[KCCBufferInfo.SUB_SCRIPT1], kh[KCCBufferInfo.SUB_SCRIPT2])
					&& matchPart(rule[r][RuleConsInfo.CONSONANT_SHIFTER], kh[KCCBufferInfo.CONSONANT_SHIFTER], null)
					&& matchPart(rule[r][RuleConsInfo.VOWEL], kh[KCCBufferInfo.VOWEL], null)
					&& matchPart(rule[r][RuleConsInfo.VARIOUS_SIGN], kh[KCCBufferInfo.VARIOUS_SIGN_1], kh[KCCBufferInfo.VARIOUS_SIGN_2]);
			}
			match.setIndex(index);
			match.setResult(result);
		}
		catch (Exception ex) {
			throw new Exception (ex.getMessage());
		}
		return match;
	}

	/**
	 * A part with two slots (subscripts, signs) matches when either slot holds the character.
	 */
	private boolean matchPart(char c, KhmerScript first, KhmerScript second)
	{
		if (c == RuleConsInfo.RIGHT_SAME) return true;
		if (c == RuleConsInfo.RIGHT_NOT_EXIST) return first == null && second == null;
		return (first != null && first.getCode() == c) || (second != null && second.getCode() == c);
	}
}
