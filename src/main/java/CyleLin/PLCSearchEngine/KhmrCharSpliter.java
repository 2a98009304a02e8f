/*
 * Splits a string into a list of units, each one char or a joined pair. The constructor loads a
 * lookup set with the 54 consecutive char values 6016 to 6069, and IsKhmerConsonant consults that
 * set. Split walks the text once and, for five lead values (6098, 6075, 6070, 6081, 6084), peeks
 * at the next char to decide whether to emit a pair. Set members come out as Character objects and
 * most other units as String, so callers must handle both element types.
 */
package CyleLin.PLCSearchEngine;

import java.util.ArrayList;
import java.util.Hashtable;

public class KhmrCharSpliter implements IKhmrCharSpliter{
	/**
	 * Used as a set: only the keys are looked up, and each value is Integer 1.
	 */
	private Hashtable KhmerConsonants;
	
	/**
	 * The table must exist before InitKhmerConsonants runs, since that method writes straight into
	 * this field. Failures are rethrown as a plain Exception with a label prefix, which loses the
	 * original type and stack trace.
	 */
	public KhmrCharSpliter()throws Exception{
		try{
			
			KhmerConsonants = new Hashtable();
			this.InitKhmerConsonants(KhmerConsonants);
		}catch(Exception ex){throw new Exception(this.toString()+" -error- Public Sub New()" + "\n" + "-------------------------"+ "\n"  + ex.getMessage());
								
		}
	}
	
	
	public ArrayList Split(String Text) throws Exception{
		try{
			
			ArrayList Result=new ArrayList();
			char CharBuffer;
			
			int HexChrBfr=0;
			int HexTmp=0;
			
			int I=0;
			
			for(I=0;I<Text.length();I++){
					// Same as Text.charAt(I), so the text is read one UTF-16 unit at a time.
					CharBuffer=Text.substring(I,I+1).charAt(0);
					HexChrBfr=CharBuffer;
					if(this.IsKhmerConsonant(CharBuffer)){
						
						// Set members are stored as Character objects, not String.
						Result.add(new Character(CharBuffer));
					}
					else if(HexChrBfr==6098){	
						//Case 6098 :
							I++;
							if(I<Text.length()){
								CharBuffer=Text.substring(I,I+1).charAt(0);
								if(this.IsKhmerConsonant(CharBuffer)){
									// Character plus String concatenates, so the pair is stored as
									// a two-char String.
									Result.add(new Character((char)6098)+String.valueOf(CharBuffer));
								}
								else{
									
									// Unlike the other lone leads, this one is added as a
									// Character, not a String.
									Result.add(new Character((char)6098));	
									I--;
								}
							}
							else{
								Result.add(new Character((char)6098));
							}
							
					}
					else if(HexChrBfr==6075){
						//Case 6075 :
							I++;
							if(I<Text.length()){
								CharBuffer=Text.substring(I,I+1).charAt(0);
								HexTmp=CharBuffer;
								// Only 6086 or 6087 joins with this lead.
								if((HexTmp==6086)||(HexTmp==6087)){
									
									Result.add(new Character((char)6075)+String.valueOf(CharBuffer));	
								}
								else{
									
									I--;
									Result.add((new Character((char)6075)).toString());	
								}
							}
							else{
									
									// CharBuffer still holds the lead because nothing past the end
									// was read, so the lead is kept alone as a String; the three
									// cases below end the same way.
									Result.add(String.valueOf(CharBuffer));
							}
					}
					else if(HexChrBfr==6070){
						
						//Case 6070 :
						I++;
						if(I<Text.length()){
							CharBuffer=Text.substring(I,I+1).charAt(0);
							HexTmp=CharBuffer;
							// Here only 6086 pairs; the next two leads pair only with 6087.
							if(HexTmp==6086){
								
								Result.add(new Character((char)6070)+String.valueOf(CharBuffer));	
							}
							else
							{
								
								I--;
								Result.add((new Character((char)6070)).toString());	
							}
						}
						else{
							Result.add(new Character(CharBuffer).toString());	
						}
						
					}
					else if(HexChrBfr==6081)
					{
						//Case 6081 :
						I++;
						if(I<Text.length()){
							CharBuffer=Text.substring(I,I+1).charAt(0);
							HexTmp=CharBuffer;
							if(HexTmp==6087){
								Result.add(new Character((char)6081)+String.valueOf(CharBuffer));	
							}
							else
							{

								I--;
								Result.add((new Character((char)6081)).toString());	
							}
						}
						else{
							Result.add(new Character(CharBuffer).toString());	
						}
						
					}
					else if(HexChrBfr==6084){
						
						//Case 6084 :
						I++;
						if(I<Text.length()){
							CharBuffer=Text.substring(I,I+1).charAt(0);
							HexTmp=CharBuffer;
							if(HexTmp==6087){
								Result.add(new Character((char)6084)+String.valueOf(CharBuffer));	
							}
							else
							{
								I--;
								Result.add((new Character((char)6084)).toString());	
							}
						}
						else{
							Result.add(new Character(CharBuffer).toString());	
						}
					
					}
					else if((HexChrBfr!=8203)&&(HexChrBfr!=8204)&&(HexChrBfr!=8205)&&(HexChrBfr!=6088)&&(HexChrBfr!=6092)
						&&(HexChrBfr!=6093)&&(HexChrBfr!=6094)&&(HexChrBfr!=6095)&&(HexChrBfr!=6096)&&(HexChrBfr!=6097))
						//Case Else
						Result.add(new Character(CharBuffer).toString());
					
				
			}
			// An empty Text returns an empty list.
			return Result;
		}catch(Exception ex){
			throw new Exception(this.toString()+" -error- Public Function Split(String)ArrayList Implements IKhmrCharSpliter.Split" + "\n" + "-------------------------"+ "\n" + ex.getMessage());
		}
		
		
	}
	/**
	 * True exactly for the values 6016 through 6069 loaded by InitKhmerConsonants.
	 */
	public boolean IsKhmerConsonant(char Character1) throws Exception{
		try{
			if(KhmerConsonants.containsKey(new Character(Character1))==false)
				return false;
			else
				return true;
		}catch(Exception ex){
			throw new Exception(this.toString() +" -error- Public Function IsKhmerConsonant(Char) Boolean" + "\n" + "-------------------------"+ "\n" + ex.getMessage());
					
		}
	}
	/**
	 * Writes the fixed keys into the KhmerConsonants field, each mapped to Integer 1.
	 */
	private void InitKhmerConsonants(Hashtable ALKhmerConsonant) throws Exception
	{
		try{
			
			KhmerConsonants.put(new Character((char)6016),new Integer(1));
			
			KhmerConsonants.put(new Character((char)6017),new Integer(1));  	
			
			KhmerConsonants.put(new Character((char)6018),new Integer(1));  	
			  	
			KhmerConsonants.put(new Character((char)6019),new Integer(1));
			
			KhmerConsonants.put(new Character((char)6020),new Integer(1));	
			  	
			KhmerConsonants.put(new Character((char)6021),new Integer(1));	
			  	
			KhmerConsonants.put(new Character((char)6022),new Integer(1));  
			  	
			KhmerConsonants.put(new Character((char)6023),new Integer(1));
			
			KhmerConsonants.put(new Character((char)6024),new Integer(1));	
			
			KhmerConsonants.put(new Character((char)6025),new Integer(1));
			 	
			KhmerConsonants.put(new Character((char)6026),new Integer(1));
			  	
			KhmerConsonants.put(new Character((char)6027),new Integer(1));	 
			  	
			KhmerConsonants.put(new Character((char)6028),new Integer(1));
			
			KhmerConsonants.put(new Character((char)6029),new Integer(1)); 	
			
			KhmerConsonants.put(new Character((char)6030),new Integer(1));	
			
			KhmerConsonants.put(new Character((char)6031),new Integer(1));	
			
			KhmerConsonants.put(new Character((char)6032),new Integer(1)); 
			 	
			KhmerConsonants.put(new Character((char)6033),new Integer(1));
			 	
			KhmerConsonants.put(new Character((char)6034),new Integer(1)); 
			 	
			KhmerConsonants.put(new Character((char)6035),new Integer(1));	 
			  	
			KhmerConsonants.put(new Character((char)6036),new Integer(1));	
			
			KhmerConsonants.put(new Character((char)6037),new Integer(1)); 
			 	
			KhmerConsonants.put(new Character((char)6038),new Integer(1));	 
			  	
			KhmerConsonants.put(new Character((char)6039),new Integer(1));	
			
			KhmerConsonants.put(new Character((char)6040),new Integer(1));	
			
			KhmerConsonants.put(new Character((char)6041),new Integer(1));	  	
			
			KhmerConsonants.put(new Character((char)6042),new Integer(1));	
			
			KhmerConsonants.put(new Character((char)6043),new Integer(1));	
			
			KhmerConsonants.put(new Character((char)6044),new Integer(1));	  	
			
			KhmerConsonants.put(new Character((char)6045),new Integer(1));  	
			  	
			KhmerConsonants.put(new Character((char)6046),new Integer(1)); 
			 	
			KhmerConsonants.put(new Character((char)6047),new Integer(1));
			
			KhmerConsonants.put(new Character((char)6048),new Integer(1));	
			
			KhmerConsonants.put(new Character((char)6049),new Integer(1));
			
			KhmerConsonants.put(new Character((char)6050),new Integer(1));	
			
			KhmerConsonants.put(new Character((char)6051),new Integer(1));	 
			 	
			KhmerConsonants.put(new Character((char)6052),new Integer(1)); 
			 	 
			KhmerConsonants.put(new Character((char)6053),new Integer(1)); 
			 	
			KhmerConsonants.put(new Character((char)6054),new Integer(1)); 
			  	
			KhmerConsonants.put(new Character((char)6055),new Integer(1)); 	
			
			KhmerConsonants.put(new Character((char)6056),new Integer(1));  	
			
			KhmerConsonants.put(new Character((char)6057),new Integer(1)); 
			 	
			KhmerConsonants.put(new Character((char)6058),new Integer(1)); 
			  	
			KhmerConsonants.put(new Character((char)6059),new Integer(1));
			
			KhmerConsonants.put(new Character((char)6060),new Integer(1)); 	
			
			KhmerConsonants.put(new Character((char)6061),new Integer(1));	
			
			KhmerConsonants.put(new Character((char)6062),new Integer(1));	
			
			KhmerConsonants.put(new Character((char)6063),new Integer(1)); 
			 	
			KhmerConsonants.put(new Character((char)6064),new Integer(1));
			
			KhmerConsonants.put(new Character((char)6065),new Integer(1)); 	
			
			KhmerConsonants.put(new Character((char)6066),new Integer(1));	
			
			KhmerConsonants.put(new Character((char)6067),new Integer(1)); 
			 	
			KhmerConsonants.put(new Character((char)6068),new Integer(1)); 
			 	
			KhmerConsonants.put(new Character((char)6069),new Integer(1)); 
			
			
		}catch(Exception ex){
			throw new Exception(this.toString()+" -error- Private Sub InitKhmerConsonants(Hashtable)" + "\n" + "-------------------------"+ "\n" + ex.getMessage());
		}
	}
	
}
