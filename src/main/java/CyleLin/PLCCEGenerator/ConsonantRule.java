package CyleLin.PLCCEGenerator;

/**
 * A rule of the consonant table of the rule file.
 */
public class ConsonantRule extends Rule {

	public ConsonantRule(String rule, String mapping) throws Exception
	{
		super(rule, mapping);
	}
}
