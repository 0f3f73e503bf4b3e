/*
 * Command-line entry point that runs a map file on the calling thread. It loads all arguments into
 * axInputParameters, calls runMap directly and prints COMPLETE, or PROCESSING FAILED with the
 * error message.
 */
import com.lorrenex.trans.transaction.axInputParameters;
import com.lorrenex.trans.transaction.axTransactionRunner;

public final class axCmdLineRun{
	private axCmdLineRun(){
	}
	
    private void run(String[] args){
		System.out.println();
		System.out.println(" Cross Translator Command Line processing utility");
		System.out.println(" Copyright (C) 2004-2005 Sample Software Inc.");
		System.out.println("");
		System.out.println();
		if(args.length < 1){
			System.out.println("Missing input parameters");
			System.out.println("[map_file_name] [parameter1=value1] [parameter2=value2]");
			System.out.println();
			System.out.println("First parameter is mandatory");
			System.out.println("Pass PRIORITY=MIN for workstation type processing");
			System.out.println();
			return;
		}
		try{
			String mapFilePath = args[0];
	        axInputParameters inputParameters = new axInputParameters();
			// The full argument array, map name included, is handed over.
			inputParameters.addOver(args, true);
			
            axTransactionRunner transactionRunner = new axTransactionRunner(mapFilePath, inputParameters);
	        transactionRunner.runMap();
	        
			System.out.println("COMPLETE");
		}
		catch(InterruptedException e){
			System.out.println("Translation interrupted.");
		}
		catch (Throwable e){
			System.out.println("PROCESSING FAILED");
			System.out.println("Error: " + e.getMessage());
		}
	}

	
	public static void main(String[] args){
        new axCmdLineRun().run(args);
	}
}
