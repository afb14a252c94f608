package fr.paris.lutece.plugins.doc.converter.office;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A headless office process (LibreOffice's soffice, found on the PATH) listening for UNO connections on a free port of
 * 127.0.0.1, with its own temporary user profile, for the jod converter to connect to. Closing it stops the process.
 */
public class OfficeProcess implements AutoCloseable {
	private static final String HOST = "127.0.0.1";
	private static final long START_TIMEOUT_MILLIS = 120000;

	private final int _port;
	private final Path _profile;
	private final Process _process;

	/**
	 * Starts soffice and waits until it accepts connections
	 * 
	 * @throws IOException
	 *             if soffice cannot be started or does not listen in time
	 * @throws InterruptedException
	 *             if interrupted while waiting
	 */
	public OfficeProcess() throws IOException, InterruptedException {
		try (ServerSocket socket = new ServerSocket(0)) {
			_port = socket.getLocalPort();
		}
		_profile = Files.createTempDirectory("office-profile");
		_process = new ProcessBuilder("soffice", "--headless", "--invisible", "--nologo", "--norestore", "--nodefault",
				"-env:UserInstallation=" + _profile.toUri(), "--accept=socket,host=" + HOST + ",port=" + _port + ";urp;")
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		long deadline = System.currentTimeMillis() + START_TIMEOUT_MILLIS;
		while (true) {
			try (Socket socket = new Socket(HOST, _port)) {
				return;
			} catch (IOException e) {
				if (!_process.isAlive() || System.currentTimeMillis() > deadline) {
					close();
					throw new IOException("soffice does not listen on port " + _port, e);
				}
				Thread.sleep(500);
			}
		}
	}

	/**
	 * @return the port the process listens on
	 */
	public int getPort() {
		return _port;
	}

	/**
	 * Stops the process and its children, and removes its profile
	 * 
	 * @throws IOException
	 *             if the profile cannot be read
	 * @throws InterruptedException
	 *             if interrupted while waiting for the process to end
	 */
	@Override
	public void close() throws IOException, InterruptedException {
		List<ProcessHandle> children = _process.descendants().collect(Collectors.toList());
		children.forEach(ProcessHandle::destroy);
		_process.destroy();
		_process.waitFor();
		children.forEach(child -> child.onExit().join());
		try (Stream<Path> paths = Files.walk(_profile)) {
			paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
	}
}
