/*
 * Command-line entry point that runs a map file as a transaction on its own thread and prints
 * progress to standard output. run loads all arguments into axInputParameters and wraps this
 * object as the event sink through axRunEventSinkEditor. It then starts the runner thread with a
 * priority chosen by PRIORITY and waits for it. The callbacks print what they receive, and
 * setProgress stores the latest failed flag, which run reads after join to choose the final
 * message.
 */
import com.lorrenex.trans.mapgui.axRunEventSinkEditor;
import com.lorrenex.trans.mapgui.axRunEventSinkWindow;
import com.lorrenex.trans.transaction.axInputParameters;
import com.lorrenex.trans.transaction.axTransactionRunner;

public final class axBatchRun implements axRunEventSinkWindow{
    /**
     * Written by setProgress on the runner thread and read in run only after join returns, which
     * makes the last write visible.
     */
    boolean m_failed = false;

	private axBatchRun(){
	}
	
	public void setProgress(String action, int progress, boolean failed){
		System.out.println(action);
		// Only the last call counts, so a later call with false clears an earlier failure.
		m_failed = failed;
	}
	
    public void appendToLog(String line){
		System.out.println(line);
	}
	
	public void showError(Throwable e){
		System.out.println("Error: " + e.getMessage());
		e.printStackTrace();
	}
	
	public void setRunThread(Thread thread){
	}
	
    private void run(String[] args){
		System.out.println();
		System.out.println(" Cross Translator Batch processing utility");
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
			inputParameters.addOver(args, true);
			
	        // MAX is the default. Only MIN, in any case, lowers the priority, and any other value
	        // gets MAX_PRIORITY.
	        String priority = inputParameters.getProperty("PRIORITY", "MAX");
	        
            axTransactionRunner transactionRunner = new axTransactionRunner(mapFilePath, inputParameters);
			transactionRunner.setRunEventSink(new axRunEventSinkEditor(this));
			Thread t = new Thread(transactionRunner);
            if(priority.compareToIgnoreCase("MIN") == 0){
	            t.setPriority(Thread.MIN_PRIORITY);
			}
			else{
	            t.setPriority(Thread.MAX_PRIORITY);
			}

			t.start();
			t.join();
	        
	        if(m_failed){
				System.out.println("PROCESSING FAILED");
			}
			else{
				System.out.println("COMPLETE");
			}
		}
		catch(InterruptedException e){
			System.out.println("Translation interrupted.");
		}
		catch (Exception e){
			System.out.println(e.getMessage());
		}
	}

	
	public static void main(String[] args){
        new axBatchRun().run(args);
	}
}
