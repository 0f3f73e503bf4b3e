import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * Writes text to the process's real standard output, not through System.out, so that a
 * ConsoleOutputStream installed as System.out does not call itself.
 */
public class Console {
	private static PrintStream m_out = new PrintStream(new FileOutputStream(FileDescriptor.out), true);

	public static void print(String str) {
		m_out.print(str);
		m_out.flush();
	}
}
