package CyleLin.PLCCEGenerator;

/**
 * A rule of the vowel table of the rule file.
 */
public class VowelRule extends Rule {

	public VowelRule(String rule, String mapping) throws Exception
	{
		super(rule, mapping);
	}
}
