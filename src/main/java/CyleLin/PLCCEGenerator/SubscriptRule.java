package CyleLin.PLCCEGenerator;

/**
 * A rule of the subscript table of the rule file.
 */
public class SubscriptRule extends Rule {

	public SubscriptRule(String rule, String mapping) throws Exception
	{
		super(rule, mapping);
	}
}
