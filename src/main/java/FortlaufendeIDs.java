/*
 * Copies a text file line by line, replacing in each line the earliest placeholder from a fixed
 * list with a running number whose start value comes from the command line. main resolves both
 * files against the working directory and threads the counter through adjustLine, which returns
 * the next unused number.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintStream;

public class FortlaufendeIDs {
    private static String COMMONSUBSTRING = "_ID";
    /**
     * Each entry contains COMMONSUBSTRING, so the check on that substring skips lines that cannot
     * match.
     */
    private static String[] VARS = {"PARAM_ID","CONSTR_ID","COND_ID","ASSERT_ID","DOCU_ID"};

    public static void main(String[] args) throws IOException {
        // Anzahl Parameter pr&uuml;fen
        if(args.length != 3) {
            System.err.println("Usage: java FortlaufendeIDs <NameOfInputFile> <FirstID> <NameOfOutputFile");
            System.err.println("The input file is usually 'constraints.txt', FirstID can be set to 500, the output file will be 'Operators.sql'.");
            System.exit(-1);
        }
        long id=0;
        try {
            id = Long.parseLong(args[1]);
        } catch (NumberFormatException e) {
            System.err.println("Start-ID invalid: "+args[1]);
            System.exit(-1);
        }
    	String inputPath=System.getProperty("user.dir")+File.separator+args[0];
    	String outputPath=System.getProperty("user.dir")+File.separator+args[2];
		LineNumberReader reader = new LineNumberReader(new FileReader(inputPath));
	    PrintStream out = new PrintStream(new FileOutputStream(outputPath));
	    // Eingabezeile bearbeiten
	    String line;
		while((line=reader.readLine()) != null) {
			id=adjustLine(line,out,id);
        }
		reader.close();
		out.flush();
		out.close();
		System.exit(0);
    }
    
    private static long adjustLine(String line, PrintStream out, long id) {
		String n = line;
		// Pruefen, ob eine der Variablen, die einen Platzhalter benoetigen, enthalten ist
    	if(line.indexOf(COMMONSUBSTRING) != -1) {
			int pos = -1;
			int start = -1;
			int end = -1;
			// finde die erste Variable
			for(int i=0; i<VARS.length; i++) {
				pos=line.indexOf(VARS[i]);
				// Keeps the match with the smallest position, so "COND_ID, PARAM_ID" replaces only
				// COND_ID; at most one placeholder per line.
				if(pos != -1 && (start == -1 || pos<start)) {
					start=pos;
					end=pos+VARS[i].length();
				}
			}
			if(end != -1) {
	    		// With id 500, "x PARAM_ID y" becomes "x 500 y" and 501 is returned.
	    		n = line.substring(0, start)+Long.toString(id++)+line.substring(end);
			}
    	}
		// Lines without a placeholder are written unchanged.
		out.println(n);
    	return id;
    }
}
