package com.lorrenex.trans.io;

import static com.lorrenex.trans.mapgui.axTestKit.element;
import static com.lorrenex.trans.mapgui.axTestKit.mapChildren;
import static com.lorrenex.trans.mapgui.axTestKit.message;
import static com.lorrenex.trans.mapgui.axTestKit.read;
import static com.lorrenex.trans.mapgui.axTestKit.run;
import static com.lorrenex.trans.mapgui.axTestKit.segment;
import static com.lorrenex.trans.mapgui.axTestKit.tempDir;
import static com.lorrenex.trans.mapgui.axTestKit.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapDatabase;
import com.lorrenex.trans.map.axMapField;
import com.lorrenex.trans.map.axMapFieldType;
import com.lorrenex.trans.map.axMapMessage;
import com.lorrenex.trans.map.axMapSQLType;
import com.lorrenex.trans.map.axMapSegment;
import com.lorrenex.trans.map.axMapSpecialInstruction;
import com.lorrenex.trans.map.axMapTable;
import com.lorrenex.trans.map.axMapTranslationType;
import com.lorrenex.trans.transaction.axInputParameters;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Test;

/**
 * A map's data read and written through each kind of DataPath.
 */
public class axDataPathTest {
	static final String DB = "jdbc:h2:mem:paths;DB_CLOSE_DELAY=-1";

	File m_dir = tempDir("paths");
	axMap m_map = new axMap();

	axMapSegment textRoot(String dataPath, boolean input) throws Exception {
		axMapMessage m = message(axMapTranslationType.Txt, dataPath, "\n", ",");
		m_map.addItem(m, input);
		axMapSegment rec = segment(m, "Record", "");
		element(rec, "ID", "");
		element(rec, "NAME", "");
		return rec;
	}

	/** A Database node as the Add Database dialog makes it, with user and password, and one table. */
	axMapTable table(String name, String sql, boolean input) throws Exception {
		axMapDatabase db = new axMapDatabase();
		db.setName("Parts DB");
		db.setDriver("org.h2.Driver");
		db.setDataPath("jdbc://" + DB + ";UID=clerk;PWD=secret");
		axMapTable table = new axMapTable(input ? axMapSQLType.Select : axMapSQLType.Insert);
		table.setName(name);
		table.setSQL(sql);
		db.addItem(table);
		String[] fields = { "ID", "NAME" };
		for (int i = 0; i < fields.length; i++) {
			axMapField f = new axMapField();
			f.setName(fields[i]);
			if (i == 0) f.setFieldType(axMapFieldType.PrimaryKey);
			table.addItem(f);
		}
		m_map.addItem(db, input);
		return table;
	}

	static Connection connect() throws Exception {
		return DriverManager.getConnection(DB, "clerk", "secret");
	}

	@Test
	public void databaseToFileAndFileToDatabase() throws Throwable {
		Statement st = connect().createStatement();
		st.execute("CREATE TABLE IF NOT EXISTS PARTS(ID VARCHAR(10), TITLE VARCHAR(20))");
		st.execute("CREATE TABLE IF NOT EXISTS COPIES(ID VARCHAR(10), NAME VARCHAR(20))");
		st.execute("DELETE FROM PARTS");
		st.execute("INSERT INTO PARTS VALUES('1','Bolt'),('2','Nut'),('3','Washer')");
		// the query's column label, not the table's column name, names the field
		mapChildren(table("Parts", "SELECT ID, TITLE AS NAME FROM PARTS ORDER BY ID", true), textRoot("file://" + m_dir + "/parts.txt", false));
		run(m_map, m_dir);
		assertEquals("1,Bolt\n2,Nut\n3,Washer\n", read(new File(m_dir, "parts.txt")));

		m_map = new axMap();
		mapChildren(textRoot("file://" + m_dir + "/parts.txt", true), table("COPIES", "", false));
		run(m_map, m_dir);
		ResultSet rs = st.executeQuery("SELECT ID, NAME FROM COPIES ORDER BY ID");
		StringBuffer rows = new StringBuffer();
		while (rs.next()) rows.append(rs.getString(1)).append('=').append(rs.getString(2)).append(' ');
		assertEquals("1=Bolt 2=Nut 3=Washer ", rows.toString());
	}

	/** A detail query's reference to its master row, quoted or not, takes the row's value as it is. */
	@Test
	public void detailQueryTakesMasterRowValues() throws Throwable {
		Statement st = connect().createStatement();
		st.execute("CREATE TABLE IF NOT EXISTS ORDERS(ID INT, CUST VARCHAR(20))");
		st.execute("CREATE TABLE IF NOT EXISTS CUSTS(CODE VARCHAR(20), NAME VARCHAR(20))");
		st.execute("DELETE FROM ORDERS");
		st.execute("DELETE FROM CUSTS");
		st.execute("INSERT INTO ORDERS VALUES(1,'O''Brien'),(2,'Smith'),(3,'Smith')");
		st.execute("INSERT INTO CUSTS VALUES('O''Brien','Pat'),('Smith','Jo')");
		String[] detail = { "SELECT CODE AS ID, NAME FROM CUSTS WHERE CODE = ':ORDERS.NAME'", "SELECT CODE AS ID, NAME FROM CUSTS WHERE CODE = :ORDERS.NAME" };
		for (int i = 0; i < detail.length; i++) {
			m_map = new axMap();
			axMapTable orders = table("ORDERS", "SELECT ID, CUST AS NAME FROM ORDERS ORDER BY ID", true);
			axMapTable custs = table("CUSTS", detail[i], true);
			// both queries on one database
			m_map.getInputTransaction().removeItemAt(1);
			m_map.getInputTransaction().item(0).addItem(custs);
			axMapSegment order = textRoot("file://" + m_dir + "/orders.txt", false);
			order.setTag("O");
			axMapSegment cust = segment(order, "Cust", "C");
			element(cust, "ID", "");
			element(cust, "NAME", "");
			mapChildren(orders, order);
			mapChildren(custs, cust);
			run(m_map, m_dir);
			assertEquals("O1,O'Brien\nCO'Brien,Pat\nO2,Smith\nCSmith,Jo\nO3,Smith\nCSmith,Jo\n", read(new File(m_dir, "orders.txt")));
		}
	}

	@Test
	public void unreachableDatabaseFailsWithConnectionError() throws Throwable {
		axMapTable t = table("Parts", "SELECT 1", true);
		axMapDatabase db = (axMapDatabase) m_map.getInputTransaction().item(0);
		db.setDriver("org.postgresql.Driver");
		db.setDataPath("jdbc://jdbc:postgresql://127.0.0.1:1/none");
		try {
			run(m_map, m_dir);
			fail("a run against a closed port completed");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Failed to connect to database."));
		}
		// the Database dialog's Test Connection asks the same
		axIOFactory factory = new axIOFactory();
		assertTrue(factory.hasNextReader(db));
		assertFalse(factory.isAvailable());
	}

	@Test
	public void ftpReadAndWrite() throws Throwable {
		File home = tempDir("ftp");
		write(new File(home, "in.txt"), "1,Bolt\n2,Nut\n");
		FtpServerFactory sf = new FtpServerFactory();
		ListenerFactory lf = new ListenerFactory();
		lf.setServerAddress("127.0.0.1");
		lf.setPort(0);
		sf.addListener("default", lf.createListener());
		BaseUser user = new BaseUser();
		user.setName("clerk");
		user.setPassword("secret");
		user.setHomeDirectory(home.getPath());
		user.setAuthorities(java.util.Collections.singletonList((Authority) new WritePermission()));
		sf.getUserManager().save(user);
		FtpServer server = sf.createServer();
		server.start();
		try {
			int port = ((org.apache.ftpserver.impl.DefaultFtpServer) server).getListener("default").getPort();
			String base = "ftp://clerk:secret@127.0.0.1:" + port + "/";
			mapChildren(textRoot(base + "in.txt", true), textRoot(base + "out.txt", false));
			run(m_map, m_dir);
			assertEquals("1,Bolt\n2,Nut\n", read(new File(home, "out.txt")));
		} finally {
			server.stop();
		}
	}

	@Test
	public void httpReadAndPost() throws Throwable {
		final ByteArrayOutputStream posted = new ByteArrayOutputStream();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws java.io.IOException {
				byte[] reply = "1,Bolt\n2,Nut\n".getBytes();
				InputStream in = ex.getRequestBody();
				for (int c; (c = in.read()) != -1;) posted.write(c);
				int status = ex.getRequestURI().getPath().equals("/broken") ? 500 : 200;
				ex.sendResponseHeaders(status, reply.length);
				OutputStream out = ex.getResponseBody();
				out.write(reply);
				out.close();
			}
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			axMapSegment out = textRoot(base + "upload", false);
			mapChildren(textRoot(base + "parts.txt", true), out);
			run(m_map, m_dir);
			assertEquals("1,Bolt\n2,Nut\n", posted.toString());

			((axMapMessage) m_map.getOutputTransaction().item(0)).setDataPath(base + "broken");
			try {
				run(m_map, m_dir);
				fail("a POST answered with 500 completed");
			} catch (Exception e) {
				assertTrue(e.getMessage(), e.getMessage().contains("Unable to write data to datasource"));
			}
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void fileWildcardsMacrosAndDeleteWhenDone() throws Throwable {
		write(new File(m_dir, "a.txt"), "1,Bolt\n");
		write(new File(m_dir, "b.txt"), "2,Nut\n");
		axMapSegment in = textRoot("file://" + m_dir + "/?.txt", true);
		((axMapMessage) m_map.getInputTransaction().item(0)).setSpecialInstruction(axMapSpecialInstruction.DeleteFileWhenDone);
		mapChildren(in, textRoot("file://" + m_dir + "/out_%InputFileName%_%Count%.dat", false));
		run(m_map, m_dir);
		String out = read(new File(m_dir, "out_a_1.dat").exists() ? new File(m_dir, "out_a_1.dat") : new File(m_dir, "out_b_1.dat"));
		assertTrue(out, out.equals("1,Bolt\n2,Nut\n") || out.equals("2,Nut\n1,Bolt\n"));
		assertFalse(new File(m_dir, "a.txt").exists() || new File(m_dir, "b.txt").exists());

		// a bare file name is read from the working folder
		write(new File("bare.txt"), "3,Washer\n");
		((axMapMessage) m_map.getInputTransaction().item(0)).setDataPath("file://bare.txt");
		run(m_map, m_dir);
		assertEquals("3,Washer\n", read(new File(m_dir, "out_bare_1.dat")));

		// what follows a star must match too
		write(new File(m_dir, "in_a1.txt"), "5,Gear\n");
		write(new File(m_dir, "in_b2.txt"), "6,Pin\n");
		((axMapMessage) m_map.getInputTransaction().item(0)).setDataPath("file://" + m_dir + "/in*1.txt");
		run(m_map, m_dir);
		assertEquals("5,Gear\n", read(new File(m_dir, "out_in_a1_1.dat")));
		assertTrue(new File(m_dir, "in_b2.txt").exists());
	}

	@Test
	public void streamBuffersForCallers() throws Throwable {
		mapChildren(textRoot("stream://com.lorrenex.trans.io.axCustomInputBuffer", true), textRoot("stream://com.lorrenex.trans.io.axCustomOutputBuffer", false));
		axInputParameters parameters = new axInputParameters();
		parameters.setInputBuffer("1,Bolt\n2,Nut\n".toCharArray());
		parameters.setOutputBuffer(new StringBuffer());
		run(m_map, m_dir, parameters);
		assertEquals("1,Bolt\n2,Nut\n", parameters.getOutputBuffer().toString());
	}
}
