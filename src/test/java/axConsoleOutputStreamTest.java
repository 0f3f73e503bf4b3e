import static org.junit.Assert.assertEquals;

import com.lorrenex.trans.mapgui.axTestKit;

import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

public class axConsoleOutputStreamTest {
	/** In a child JVM: installs a ConsoleOutputStream as System.out and prints through it. */
	public static void main(String[] args) {
		System.setOut(new PrintStream(new ConsoleOutputStream(), true));
		System.out.print("one ");
		System.out.println("line");
	}

	@Test
	public void printsToTheRealStandardOutput() throws Exception {
		File dir = axTestKit.tempDir("console");
		assertEquals(0, axTestKit.child(dir, "axConsoleOutputStreamTest").waitFor());
		assertEquals("one line" + System.getProperty("line.separator"), axTestKit.read(new File(dir, "child.out")));
	}
}
