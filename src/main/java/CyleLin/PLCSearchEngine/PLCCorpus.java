/*
 * Serves bigram statistics from an on-disk corpus. The constructor reads Index.plc once into a
 * word table and three totals. getBigramType and getBigramToken answer from that table, while
 * getBigramCount maps the first word's index to a binary file and binary-searches it for the
 * second word's index. An unknown first word gives 0, and failures are rethrown as plain
 * Exceptions carrying only the message.
 */
package CyleLin.PLCSearchEngine;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Bigram counts backed by Index.plc plus one binary file per word index, kept in numbered folders
 * under the working directory.
 */
public class PLCCorpus {
	/**
	 * Maps each word to its WordInfo from Index.plc; a word listed twice keeps its last line.
	 */
	private Hashtable HTIndex;
	private int ABType;
	private int ABToken;
	private int AVocabulary;
	private String CurrentPath;
	/**
	 * Number of files per numbered folder, read from the first data line of Index.plc.
	 */
	private int NFilesInFolder;
	/**
	 * Steps back over the two-byte index just read, so the stream again sits at the start of that
	 * element.
	 */
	private static int bytes = -2;
	
	public PLCCorpus(String path)throws Exception{
		
		
		String tmp="";
		BufferedReader indexReader=null;
		try{
			// path is appended as-is, so it must begin with a separator, for example "/corpus".
			CurrentPath=System.getProperty("user.dir")+path;
			indexReader=new BufferedReader(new InputStreamReader(new FileInputStream(CurrentPath+"/Index.plc"), "UTF8"));
			// The header is checked by a second reader that uses the default charset; indexReader
			// is closed in finally either way.
			if(checkHeader(CurrentPath+"/Index.plc"));
			else{
				 
				throw new Exception("NOT PLC FILE : The file < "+CurrentPath+"/Index.plc"+"> might have been changed. Please check again!!!");
			}
			
			// Skips blank and '#' lines, including the header line. Reaching end of file here
			// makes tmp null, and tmp.equals then throws.
			boolean countLineFound=false;
			do
			{
				tmp=indexReader.readLine();
				
				if(!tmp.equals("")){
					
					if(!tmp.substring(0,1).equals("#")){
					
					countLineFound=true;
				}
					else{
					 
					countLineFound=false;
				}
				}
				
				else{
					countLineFound=false;
				}
				
			}while(countLineFound==false);
			NFilesInFolder=new Integer(tmp.trim()).intValue();
					
			boolean totalsLineFound=false;
			do{
				tmp=indexReader.readLine();
				if(!tmp.equals("")){
					 
					if(!tmp.substring(0,1).equals("#")){
						
						totalsLineFound=true;
					}
					else{
						
						totalsLineFound=false;
					}
				}
				else{
					
					totalsLineFound=false;
				}
			}while(totalsLineFound==false);
			// This line needs at least three tab-separated integers, stored in order as ABType,
			// ABToken and AVocabulary.
			String [] myBuffer=tmp.split("\t");
			ABType=Integer.parseInt(myBuffer[0]);
			ABToken=Integer.parseInt(myBuffer[1]);
			AVocabulary=Integer.parseInt(myBuffer[2]);
			HTIndex=new Hashtable();
			boolean endOfIndex=false;
			while(((tmp=indexReader.readLine())!=null)&&endOfIndex==false){
				if(tmp!=null){
					// Entry lines are a word plus three tab-separated numbers; the first and third
					// must fit in a short, the second in an int.
					if(!(tmp.equals(""))&&!(tmp.substring(0,1).equals("#"))){
						myBuffer=tmp.split("\t");
				
						HTIndex.put(myBuffer[0],
									new WordInfo(Short.parseShort(myBuffer[1])
											,Integer.parseInt(myBuffer[2])
											,Short.parseShort(myBuffer[3])));
				
					}	
				
				}
				else{
					
					endOfIndex=true;
				}
			}
		}catch(Exception ex){
			throw new Exception (ex.getMessage());
		}finally{
			if(indexReader!=null){
				indexReader.close();
			}
		}
		
	}
	
	/**
	 * Returns 0 when the word is not in the index.
	 */
	public short getBigramType(String Wn_1)throws Exception{
		
		try{
			if(!HTIndex.containsKey(Wn_1)){
				return 0;
			}
			else{
				
				return ((WordInfo)HTIndex.get(Wn_1)).BigramType;
			}
		}catch(Exception ex){
			throw new Exception(ex.getMessage());
		}
	}
	public int getBigramToken(String Wn_1)throws Exception{
		try{
			if(!HTIndex.containsKey(Wn_1))
			{
				return 0;
			}
			else
				{
				return ((WordInfo)HTIndex.get(Wn_1)).BigramToken;
			}
		}catch(Exception ex){
			throw new Exception(ex.getMessage());
		}
	}
	
	/**
	 * An unknown first word has index 0, so no file is chosen and the result is 0; an unknown
	 * second word is searched as index 0.
	 */
	public int getBigramCount(String Wn_1, String Wn)throws Exception{
		String filename="";
		
		try{
			
			short indWn_1=getIndexWord(Wn_1);
			short indWn=getIndexWord(Wn);
			filename=getBigramFileName(indWn_1);
			if(filename.equals("")){
				return 0;
			}
			return getBigramCountFromFile(filename,indWn_1,indWn);
		}catch(Exception ex){
			throw new Exception(ex.getMessage());
		}
	}
	/**
	 * Word indices are 1-based and file names 0-based: with NFilesInFolder 1000, index 1501 maps
	 * to folder 1, file 1500.plc. Indices of 0 or below, and files that do not exist, give the
	 * empty name.
	 */
	private String getBigramFileName(short IndWn_1)throws Exception{
		String filename = "";
		int foldernum;
		try
		{
			if (IndWn_1 > 0)
			{
				//convert to zero based file index
				foldernum = (IndWn_1 - 1) / this.NFilesInFolder;
				//Convert the indWn-1 to file name
				if (new File(CurrentPath
						 +"/"+ foldernum + "/" + (IndWn_1 - 1) + ".plc").exists()) {
					filename = CurrentPath
						 +"/"+ foldernum + "/" + (IndWn_1 - 1) + ".plc";
					return CurrentPath + "/"+ foldernum + "/" + (IndWn_1 - 1) + ".plc";
				}
				else {
					filename = "";
					return "";
				}
			}
		}
		catch (Exception ex)
		{
			throw new Exception(ex.getMessage());
		}
		return filename;
	}
	private short getIndexWord(String word)throws Exception{
		
		try{
			
			if(!HTIndex.containsKey(word)){
				
				return 0;
			}
			else{
				
				return ((WordInfo)HTIndex.get(word)).Index;
			}
		}catch(Exception ex){
			throw new Exception(ex.getMessage());
		}
		
		
	}
	/**
	 * Expects an int element count, then that many 6-byte records, each a short word index and an
	 * int count, big-endian and sorted by ascending index for dichoSearch. After the count is
	 * read, the stream sits at element 1, which matches the initial currentPos of 1.
	 */
	private int getBigramCountFromFile(String filename, short IndWn_1, short indWn)throws Exception{
		
		int nEle=-1;
		int ret=-1;
		DataInputStream binReader=null;
		try{
			binReader=new DataInputStream (new FileInputStream(filename));
			nEle=getNumberOfElement(binReader);
			
			Ref_PLCSearchEngine_ objdichoSearch=dichoSearch(binReader,indWn,1,nEle,1);
			
			ret=objdichoSearch.getResult();
			// The result object holds the same stream opened above, so the close below releases
			// the file.
			binReader= objdichoSearch.getBinReader();
			return ret;
		}catch(Exception ex){
			throw new Exception(ex.getMessage());
		}finally{
			if(binReader!=null){
				binReader.close();
			}
		}
		
	}
	
	/**
	 * Linear scan of the same records that skips each 4-byte count on a mismatch, so it needs no
	 * sort order; returns 0 when nothing matches.
	 */
	private Ref_PLCSearchEngine_   sequenceSearch( DataInputStream binReader,int nEle,short indWn)throws Exception
	{
		Ref_PLCSearchEngine_  objSequenceSearch=new Ref_PLCSearchEngine_();
		
		int i=0;
		try
		{
			for (i = 0; i < nEle; i++)
			{
				if(binReader.readShort()==indWn)
				{
					objSequenceSearch.setBinReader(binReader);
					objSequenceSearch.setResult(binReader.readInt());
					return objSequenceSearch;
				}
				else
				{
					binReader.skipBytes(4);
				}
				 
			}

			objSequenceSearch.setBinReader(binReader);
			objSequenceSearch.setResult(0);
			return  objSequenceSearch;
		}
		catch(Exception ex)
		{
			throw new Exception(ex.getMessage());
		}
	}


	/**
	 * Bytes to skip from the start of element currentPos to the start of element mid; negative
	 * when mid lies before it.
	 */
	private int getPosition(int mid, int currentPos)throws Exception
{
	return 6*(mid- currentPos);
}

/**
 * Binary search over the 1-based elements left..right that moves the stream relatively; currentPos
 * is the element the stream sits at. Example with 7 elements: mid 4 skips 18 bytes from element 1.
 * If that index is too large, the step back returns to element 4's start, and the next call, with
 * mid 2, skips -12 bytes. Returns 0 when left passes right.
 */
private Ref_PLCSearchEngine_ dichoSearch(DataInputStream binaryReader, short indWn, int left, int right, int currentPos) throws Exception
{	
	Ref_PLCSearchEngine_ objDichoSearch=new Ref_PLCSearchEngine_();
	int mid=0;
	long pos=0;
	try
	{
		
		mid = (left + right) / 2;
		pos=getPosition(mid,currentPos);
		currentPos=mid;

	    //THIS CASE HAPPEN WHEN NO ELEMENT FOUND
	    if (left > right)
	    {
	        objDichoSearch.setBinReader(binaryReader);
	    	objDichoSearch.setResult(0);
	    	return  objDichoSearch;
	    }

	    //skip only except the first element; a FileInputStream skips backwards too
	    binaryReader.skip(pos);
	   
	    // The stream now sits at this element's int count, which is read next on a match.
	    short Wn= binaryReader.readShort();
	    
	    if (Wn == indWn)
	    {	    	
	    	objDichoSearch.setBinReader(binaryReader);
	    	objDichoSearch.setResult(binaryReader.readInt());
	    	return  objDichoSearch;
	    }

	    else if (Wn > indWn)
	    {
	    	binaryReader.skip(bytes);
	        objDichoSearch.setBinReader(binaryReader);
	    	objDichoSearch.setResult(dichoSearch(binaryReader, indWn, left, mid - 1,currentPos).getResult());
	    	return  objDichoSearch;
	    }
	    else
	    {
	    	binaryReader.skip(bytes);
	        objDichoSearch.setBinReader(binaryReader);
	    	objDichoSearch.setResult(dichoSearch(binaryReader, indWn, mid + 1, right,currentPos).getResult());
	    	return  objDichoSearch;

	    }
	}
	catch(Exception ex)
	{
		throw new Exception(ex.getMessage());
	}
}

	/**
	 * The first four bytes of the file, read as a big-endian int.
	 */
	private int getNumberOfElement(DataInputStream binReader)throws Exception{
		
		try{
			return binReader.readInt();
		}catch(Exception ex){
			throw new Exception(ex.getMessage());
		}
		
	}
	
	/**
	 * True exactly when some line, trimmed, equals the author text case-sensitively; unlike
	 * OtherCompound, the whole line is compared.
	 */
	private boolean checkHeader(String fileName) throws Exception{
		
		String buffer="";
		int i=0;
		boolean flgHeaderExist=false;
		try(BufferedReader reader=new BufferedReader(new FileReader(fileName))){
			do{
				buffer=reader.readLine();

				if(buffer!=null && !buffer.equals("") && buffer.trim().equals("# Author : PAN Localization Cambodia"))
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
					if (buffer.trim().equals("# Author : PAN Localization Cambodia"))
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
	
	/**
	 * The totals come unchanged from the second data line of Index.plc.
	 */
	public int getAllBigramType(){
		return ABType;
	}
	
	public int getAllBigramToken(){
		
		return ABToken;
	}
	
	public int getVocabulary(){
		
		return AVocabulary;
	}
}
