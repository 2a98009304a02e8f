package CyleLin.PLCCEGenerator;

import CyleLin.PLCKCCDetector.KCCDetector;
import CyleLin.PLCKCCDetector.KhmerScript;

import java.util.Vector;

/**
 * Generates the Chhaya Encoding (sound key) of a run of KCCs: each KCC is written out by the
 * rule engine with the consonant, subscript and vowel rules that match it, so spellings that
 * sound alike share one key.
 */
public class CEGenerator {

	public KCCDetector kccGen;
	private RuleEngine ruleEngine;

	public CEGenerator() throws Exception
	{
		try {
			kccGen = new KCCDetector();
			ruleEngine = new RuleEngine(System.getProperty("user.dir") + "/CE Data/ceRules.dat");
		}
		catch (Exception ex) {
			throw new Exception (ex.getMessage());
		}
	}

	/**
	 * @param khScripts Vector of KCC buffers (KhmerScript[]), as KCCDetector gives them
	 * @return the key and the same KCCs
	 */
	public Ref_PLCCEGenerator_GenerateCE generateCE(Vector khScripts) throws Exception
	{
		Ref_PLCCEGenerator_GenerateCE objGenerateCE = new Ref_PLCCEGenerator_GenerateCE();
		String key = "";
		try {
			KCCBuffer[] kh = new KCCBuffer[khScripts.size()];
			for (int i = 0; i < kh.length; i++)
			{
				kh[i] = new KCCBuffer();
				kh[i].kh = (KhmerScript[]) khScripts.get(i);
			}
			// fillBuffer hands back the last KCC that a rule consumed
			for (int i = 0; i < kh.length; i++)
			{
				Ref_PLCCEGenerator_ReallyMatch match = ruleEngine.reallyMatch(kccGen, kh[i], ruleEngine.getConsonantRulesNumber(kh, i), ruleEngine.getSubscriptRulesNumber(kh, i), ruleEngine.getVowelRulesNumber(kh, i));
				Ref_PLCCEGenerator_FillBuffer filled = ruleEngine.fillBuffer(kh[i], match.getCrn(), match.getSrn(), match.getVrn(), match.getKccgen(), i);
				key += filled.getStr();
				i = filled.getIndex();
			}
			objGenerateCE.setKey(key);
			objGenerateCE.setKhmerscripts(khScripts);
		}
		catch (Exception ex) {
			throw new Exception (ex.getMessage());
		}
		return objGenerateCE;
	}
}
