import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapFile;
import com.lorrenex.trans.mapgui.axTestKit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The command-line and batch runners, as a user starts them.
 */
public class axRunnersTest {
	static String console(boolean batch, String... args) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			if (batch) axBatchRun.main(args);
			else axCmdLineRun.main(args);
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}

	@Test
	public void commandLineRunWithoutKeyIsRefused() throws Exception {
		File dir = axTestKit.tempDir("nokey");
		String mapFile = new File(dir, "empty.cmp").getPath();
		axMapFile.saveMap(mapFile, new axMap());
		String out = console(false, mapFile);
		assertTrue(out, out.contains("PROCESSING FAILED"));
		assertTrue(out, out.contains("License key is not valid."));
	}

	@Test
	public void commandLineRunTakesLogDumpAndIdOverrides() throws Exception {
		File dir = axTestKit.tempDir("cmdline");
		File out = new File(dir, "out.txt");
		axMap map = axTestKit.textMap(axTestKit.write(new File(dir, "in.txt"), "a1,b1\n"), out);
		String mapFile = new File(dir, "map.cmp").getPath();
		axMapFile.saveMap(mapFile, map);
		File log = new File(dir, "run.log");
		int outputRoot = map.getOutputTransaction().item(0).getIndex();
		String console = console(false, mapFile, "LICENSE=" + axTestKit.trialKey(), "LOG=" + log, "DUMP=TRUE", "ID:" + outputRoot + ".DataPath=file://" + dir + "/other.txt");
		assertTrue(console, console.contains("COMPLETE"));
		assertEquals("a1;b1\n", axTestKit.read(new File(dir, "other.txt")));
		assertTrue(axTestKit.read(log).contains("---------- Internal Table ----------"));
	}

	@Test
	public void batchRunCompletes() throws Exception {
		File dir = axTestKit.tempDir("batch");
		File out = new File(dir, "out.txt");
		String mapFile = new File(dir, "map.cmp").getPath();
		axMapFile.saveMap(mapFile, axTestKit.textMap(axTestKit.write(new File(dir, "in.txt"), "a1,b1\na2,b2\n"), out));
		String console = console(true, mapFile, "LICENSE=" + axTestKit.trialKey(), "PRIORITY=MIN");
		assertTrue(console, console.contains("Completed processing") && console.endsWith("COMPLETE" + System.getProperty("line.separator")));
		assertEquals("a1;b1\na2;b2\n", axTestKit.read(out));
	}
}
