/*
 * Holds axTransaction objects in an untyped list, appended at the end and removed by index.
 */
package com.lorrenex.trans.transaction;

import java.util.ArrayList;

public class axTransactionSet
{
	ArrayList m_arrTransactions = new ArrayList();

	public void add(axTransaction transaction)
	{
		m_arrTransactions.add(transaction);
	}
	
	public void remove(int index)
	{
		m_arrTransactions.remove(index);
	}

}
