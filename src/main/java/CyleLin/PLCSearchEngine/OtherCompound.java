/*
 * Loads the entry lines of a UTF-8 text file into the public list table, but only after
 * checkHeader finds the expected author line; the file is opened twice, once per step.
 */
package CyleLin.PLCSearchEngine;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class OtherCompound {

	public Hashtable list;
	public OtherCompound(String filename) throws Exception{
		this.list=new Hashtable();
		String buffer="";
		try{
			if(this.checkHeader(filename)){
				BufferedReader reader=new BufferedReader(new InputStreamReader(new FileInputStream(filename),"UTF8"));
				buffer="";
				while((buffer=reader.readLine())!=null){
					// Skips blank lines and lines whose very first char is '#'. Keys are trimmed,
					// so duplicates collapse and a whitespace-only line becomes the empty key.
					if(!buffer.equals("") && !buffer.substring(0,1).equals("#")){
							
						this.list.put(buffer.trim(),true);
							
					}
				}
				reader.close();
			}
			else{
				throw new Exception("NOT PLC FILE : The file < "+filename+"> might have been changed. Please check again!!!");
			}
		}catch(Exception ex){
			throw new Exception(ex.getMessage());
		}
		
		
	}
	/**
	 * Stops at the first line that matches the author text ignoring case after dropping its first
	 * char, then re-checks that line case-sensitively, so a case-only mismatch yields false.
	 */
	public boolean checkHeader(String fileName) throws Exception{
		String buffer="";
		
		int i=0;
		boolean flgHeaderExist=false;
		try(BufferedReader reader=new BufferedReader(new InputStreamReader(new FileInputStream(fileName),"UTF8"))){
			
			// the first character of the header line is skipped
			do{
				buffer=reader.readLine();

				if(buffer!=null && !buffer.equals("") && buffer.substring(1,buffer.length()).trim().equalsIgnoreCase("# Author : PAN Localization Cambodia"))
				{
					flgHeaderExist=true;
					i=1;
				}
				else {
					i=0; 
				}
				
			}while(buffer!=null && i==0);

			if(buffer!=null)
			{
				if(!buffer.equals(""))
				{
					if (buffer.substring(1,buffer.length()).trim().equals("# Author : PAN Localization Cambodia"))
					{
						 flgHeaderExist=true;	 
					}
					else { 
						 flgHeaderExist=false;
					}
				}
				else{
					flgHeaderExist= false;
				}
			}
			else{ 
				flgHeaderExist= false;
			}
			 
					return flgHeaderExist;

			
		}catch(Exception ex){
			throw new Exception(ex.getMessage());
		}
	}

}
