package CyleLin.PLCKCCDetector;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Reads the Khmer character table. Each data line holds the character's code in hexadecimal,
 * its class and the attributes of that class, separated by tabs:
 * Consonant (sub position E, S or W, and the code of its coChar), IndependentVowel (SimSound),
 * VariousSign (1 when Omittable, else 0), Vowel, ConsonantShifter and IndependentScript (none).
 */
public class ReaderEngine
{
	/**
	 * Maps the character, as a one-character String, to the one KhmerScript shared for it.
	 */
	public Hashtable dico;

	public ReaderEngine(String file)
		throws Exception
	{
		String buffer;
		boolean header = false;
		try
		{
			dico = new Hashtable();
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"));
			while ((buffer = reader.readLine()) != null)
			{
				if (buffer.trim().equals("# Author : PAN Localization Cambodia")) header = true;
				if (buffer.equals("") || buffer.substring(0, 1).equals("#")) continue;
				String[] col = buffer.split("\t");
				char code = (char)Integer.parseInt(col[0].trim(), 16);
				KhmerScript script;
				if (col[1].equals("Consonant"))
				{
					int position = col[2].equals("E") ? KhmerTypeset.C_EAST_SUBSCRIPT : col[2].equals("W") ? KhmerTypeset.C_WEST_SUBSCRIPT : KhmerTypeset.C_SOUTH_SUBSCRIPT;
					script = new Consonant(code, position, (char)Integer.parseInt(col[3].trim(), 16));
				}
				else if (col[1].equals("IndependentVowel")) script = new IndependentVowel(code, col[2].trim());
				else if (col[1].equals("VariousSign")) script = new VariousSign(code, col[2].trim().equals("1"));
				else if (col[1].equals("Vowel")) script = new Vowel(code);
				else if (col[1].equals("ConsonantShifter")) script = new ConsonantShifter(code);
				else if (col[1].equals("IndependentScript")) script = new IndependentScript(code);
				else throw new Exception("Unknown class < " + col[1] + " > in " + file);
				dico.put(String.valueOf(code), script);
			}
			reader.close();
			if (!header) throw new Exception("NOT PLC FILE : The file < " + file + "> might have been changed. Please check again!!!");
		}
		catch (Exception ex)
		{
			throw new Exception(ex.getMessage()); // ReaderEngine
		}
	}
}
