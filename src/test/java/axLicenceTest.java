import static org.junit.Assert.assertTrue;

import com.lorrenex.trans.map.axMap;
import com.lorrenex.trans.map.axMapFile;
import com.lorrenex.trans.mapgui.axTestKit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

public class axLicenceTest {
	@Test
	public void commandLineRunWithoutKeyIsRefused() throws Exception {
		File dir = axTestKit.tempDir("nokey");
		String mapFile = new File(dir, "empty.cmp").getPath();
		axMapFile.saveMap(mapFile, new axMap());
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			axCmdLineRun.main(new String[] { mapFile });
		} finally {
			System.setOut(old);
		}
		assertTrue(out.toString(), out.toString().contains("PROCESSING FAILED"));
		assertTrue(out.toString(), out.toString().contains("License key is not valid."));
	}
}
