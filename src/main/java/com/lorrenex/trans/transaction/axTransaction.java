/*
 * Runs a map's input transaction and then its output transaction, which share one IDF frame and
 * one info list. runInput creates the frame and, for each root of the input transaction, parses
 * every reader the IO factory yields into it. runOutput then has a producer write that frame's
 * data for each output root through a writer buffer. Each run is wrapped in begin and commit,
 * rolls back on any throwable, and checks for thread interruption between units. runInput must run
 * first, because runOutput reads m_idfFrame and m_inputDataPath, which only runInput sets.
 */
package com.lorrenex.trans.transaction;

import com.lorrenex.trans.exception.axException;
import com.lorrenex.trans.exception.axExceptionCtor;
import com.lorrenex.trans.io.axIOFactory;
import com.lorrenex.trans.io.axWriter;
import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapRoot;
import com.lorrenex.trans.map.axMapTransaction;
import com.lorrenex.trans.runtime.axIDFFrame;
import com.lorrenex.trans.runtime.axLicenseKey;
import com.lorrenex.trans.runtime.axLogWriter;
import com.lorrenex.trans.runtime.axRunEventSink;

import java.util.logging.Logger;

/**  
 * <P>Description: Transaction class. Takes the Root tree map
 * and uses input handler to build runtime internal data format frame.
 * Build an output buffer using the producer and output handler.</P> 
 */
public final class axTransaction
{
    private static Logger m_logger = Logger.getLogger("com.lorrenex.trans.map.axTransaction");
    axIDFFrame 	m_idfFrame;
    /**
     * Shared by both runs and handed to every parser and producer, so messages from input and
     * output collect in one list.
     */
    axInfoList	m_infoList = new axInfoList();	
    int			m_licenseTypeRequired = 0;

	/**
	 * Stays empty until runInput opens a reader; runOutput passes it to createWriter.
	 */
	String m_inputDataPath = "";
    
    public axTransaction(int licenseTypeRequired) {
		m_licenseTypeRequired = licenseTypeRequired;
	}

	public axIDFFrame getIDFFrame() {
		return m_idfFrame;
	}
	
	public axInfoList getInfoList() {
		return m_infoList;
	}

	public void runInput(axMap _map, axInputParameters _parms, axLogWriter _writer, axRunEventSink _sink) throws Throwable
    {	
		axLicenseKey.checkValid(_parms.getProperty("LICENSE", ""), m_licenseTypeRequired);		
		
		// A fresh frame per input run, so data from an earlier run is not carried into the next
		// output.
		m_idfFrame = new axIDFFrame(_map);
								
		axMapTransaction trn = _map.getInputTransaction();

		try {
			begin(_map, trn, _writer, _sink);

			// Counts readers parsed across all roots; zero only adds a warning and the transaction
			// still commits.
			int nCount = 0;
			for (int i = 0; i < trn.itemCount(); i++)
			{
				axMapRoot root = (axMapRoot) trn.item(i);
				_parms.setSpecialInstruction(root.specialInstruction());
				
				axIOFactory readerFactory = new axIOFactory();
				
				while(readerFactory.hasNextReader(root)) {

					axReaderIterator readerIterator = readerFactory.createReaderIterator(_parms);
					// Overwritten for each reader, so only the last file's path reaches runOutput.
					m_inputDataPath = readerFactory.getCurrentDataPath();				

					axParser pParser = axParserFactory.createParser(root.getTranslationType());							
					try {
						pParser.parse(axDocHandlerFactory.createInput(_map, root, m_idfFrame, m_infoList), readerIterator, m_infoList);
					} finally {
						// Closed in finally so the reader is released even when parsing throws.
						readerIterator.close();
					}
					nCount++;					
					stopCheck();
				}
			}
			
			if (nCount == 0) {
				m_infoList.addWarning("No input data. There are no input files",0);				
			}
			
			commit(_map, trn, _writer, _sink);		
		}
		catch (Throwable _pt) {
			rollback(_map, trn, _writer, _sink);
			throw (_pt);
		}  
	}

    public void runOutput(axMap _map, axInputParameters _parms, axLogWriter _writer, axRunEventSink _sink) throws Throwable
    {	
		axMapTransaction trn = _map.getOutputTransaction();

		try{
			begin(_map, trn, _writer, _sink);

			axIOFactory writerFactory = new axIOFactory();				
			
			for (int i = 0; i < trn.itemCount(); i++)
			{
				axMapRoot root = (axMapRoot) trn.item(i);
				_parms.setSpecialInstruction(root.specialInstruction());
				
				axWriter writer = writerFactory.createWriter(root, m_inputDataPath, _parms);

				axWriterBuffer writerInfo = axBufferFactory.createBuffer(root.getTranslationType(), writer);
				
				axProducer pProducer = axProducerFactory.createProducer(root.getTranslationType());
				pProducer.produce(axDocHandlerFactory.createOutput(_map, root, writerInfo), m_idfFrame, m_infoList);
				
				writerInfo.close();
				stopCheck();
			}

			commit(_map, trn, _writer, _sink);
		}
		catch(Throwable _pt) {
			rollback(_map, trn, _writer, _sink);
			throw _pt;
		}
	}

	/**
	 * A run that was stopped, by interrupting its thread, ends here and rolls back.
	 */
	private void stopCheck() throws InterruptedException {
		// Thread.interrupted also clears the interrupt flag, so the stop is reported once, as this
		// exception.
		if (Thread.interrupted())
			throw new InterruptedException("Processing stopped.");
	}

	public String dump() {
		if(m_idfFrame != null){
			return m_idfFrame.toString();
		}
		return "No data to dump.";
		
	}	
	
	/**
	 * The plugin hook must return true. Otherwise begin fails with BEGIN_FAILED, and commit fails
	 * with COMMIT_FAILED.
	 */
	private void begin(axMap _map, axMapTransaction _trn, axLogWriter _writer, axRunEventSink _sink) throws axException {
		
		_sink.onBeginTransaction(_trn);

		_writer.write("Begin Transaction: " + _trn.getName());

		boolean bIsSaved = _map.transactPlugin(_trn.getOnBegin(), _trn.id(),
				_trn.getOnBeginParameters());

		if (!bIsSaved) {
			throw axExceptionCtor.create(axExceptionCtor.BEGIN_FAILED);
		}
	}

	private void commit(axMap _map, axMapTransaction _trn, axLogWriter _writer, axRunEventSink _sink) throws axException {
		
		_sink.onCommitTransaction(_trn);
		
		_writer.write("Commit Transaction: " + _trn.getName());
		boolean bIsSaved = _map.transactPlugin(_trn.getOnCommit(), _trn.id(),
				_trn.getOnCommitParameters());

		if (!bIsSaved) {
			throw axExceptionCtor.create(axExceptionCtor.COMMIT_FAILED);
		}
	}

	private void rollback(axMap _map, axMapTransaction _trn, axLogWriter _writer, axRunEventSink _sink) throws axException {
		_sink.onRollbackTransaction(_trn);
		
		_writer.write("Rollback Transaction: " + _trn.getName());
		// The plugin's result is ignored here, unlike in begin and commit.
		_map.transactPlugin(_trn.getOnRollback(), _trn.id(),
				_trn.getOnRollbackParameters());
	}	
}
