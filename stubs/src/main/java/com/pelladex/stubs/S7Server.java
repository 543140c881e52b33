package com.pelladex.stubs;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the line's Siemens S7 PLC, a device these machines lack. A small S7 server speaking
 * ISO-on-TCP (RFC 1006) on 127.0.0.1: it answers the COTP connect, the setup of communication, and
 * reads and writes of data-block bytes, as s7connector sends them. Data block n is kept in the file
 * DB{n}.bin of its folder: bytes past the end read as 0, and writes grow the file, so values can be
 * set from outside and what the program writes can be read back.
 *
 * Start: java -cp stubs/target/classes com.pelladex.stubs.S7Server FOLDER [PORT] (port 102 if left
 * out, the one s7connector uses).
 */
public class S7Server implements AutoCloseable {

	private final ServerSocket server;
	private final Path folder;

	public S7Server(Path folder, int port) throws IOException {
		this.folder = Files.createDirectories(folder);
		this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread t = new Thread(this::accept, "S7Server");
		t.setDaemon(true);
		t.start();
	}

	public static void main(String[] args) throws Exception {
		try (S7Server s = new S7Server(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 102)) {
			System.out.println("S7 stand-in on 127.0.0.1:" + s.server.getLocalPort() + ", data blocks in " + s.folder);
			Thread.currentThread().join();
		}
	}

	private void accept() {
		while (!server.isClosed()) {
			try {
				Socket s = server.accept();
				Thread t = new Thread(() -> serve(s), "S7Client");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	private void serve(Socket s) {
		try (s) {
			s.setTcpNoDelay(true);
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			while (true) {
				byte[] tpkt = new byte[4];
				in.readFully(tpkt);
				byte[] p = new byte[u16(tpkt, 2) - 4];
				in.readFully(p);
				if ((p[1] & 0xFF) == 0xE0) {
					// COTP connection request: confirm it
					send(out, new byte[] { 0x11, (byte) 0xD0, 0, 1, 0, 1, 0, (byte) 0xC0, 1, 9, (byte) 0xC1, 2, 1, 0,
							(byte) 0xC2, 2, 1, 2 });
				} else {
					// COTP data (02 F0 80), then the S7 job
					send(out, job(p, 3));
				}
			}
		} catch (IOException e) {
			// client gone
		}
	}

	private byte[] job(byte[] p, int h) throws IOException {
		int param = h + 10;
		int func = p[param] & 0xFF;
		int items = p[param + 1] & 0xFF;
		byte[] par;
		byte[] data;
		if (func == 0xF0) {
			// setup communication: a PDU of 480 bytes
			par = new byte[] { (byte) 0xF0, 0, 0, 1, 0, 1, 1, (byte) 0xE0 };
			data = new byte[0];
		} else {
			par = new byte[] { (byte) func, (byte) items };
			java.io.ByteArrayOutputStream d = new java.io.ByteArrayOutputStream();
			int pos = param + 2 + 12 * items;
			for (int i = 0; i < items; i++) {
				int item = param + 2 + 12 * i;
				int len = u16(p, item + 4);
				int db = u16(p, item + 6);
				int start = (((p[item + 9] & 0xFF) << 16) | u16(p, item + 10)) / 8;
				if (func == 0x04) {
					byte[] bytes = read(db, start, len);
					d.write(new byte[] { (byte) 0xFF, 4, (byte) (len * 8 >> 8), (byte) (len * 8) });
					d.write(bytes);
					if (len % 2 == 1 && i < items - 1)
						d.write(0);
				} else {
					int n = u16(p, pos + 2) / 8;
					byte[] bytes = new byte[n];
					System.arraycopy(p, pos + 4, bytes, 0, n);
					write(db, start, bytes);
					pos += 4 + n + n % 2;
					d.write(0xFF);
				}
			}
			data = d.toByteArray();
		}
		byte[] r = new byte[12 + par.length + data.length];
		r[0] = 0x32;
		r[1] = 3;
		r[4] = p[h + 4];
		r[5] = p[h + 5];
		r[6] = (byte) (par.length >> 8);
		r[7] = (byte) par.length;
		r[8] = (byte) (data.length >> 8);
		r[9] = (byte) data.length;
		System.arraycopy(par, 0, r, 12, par.length);
		System.arraycopy(data, 0, r, 12 + par.length, data.length);
		return r;
	}

	private synchronized byte[] read(int db, int start, int len) throws IOException {
		byte[] b = new byte[len];
		try (RandomAccessFile f = new RandomAccessFile(file(db), "rw")) {
			if (f.length() > start) {
				f.seek(start);
				f.read(b, 0, (int) Math.min(len, f.length() - start));
			}
		}
		return b;
	}

	private synchronized void write(int db, int start, byte[] bytes) throws IOException {
		try (RandomAccessFile f = new RandomAccessFile(file(db), "rw")) {
			f.seek(start);
			f.write(bytes);
		}
	}

	private java.io.File file(int db) {
		return folder.resolve("DB" + db + ".bin").toFile();
	}

	private static void send(OutputStream out, byte[] payload) throws IOException {
		boolean cotp = (payload[1] & 0xFF) == 0xD0;
		int len = 4 + (cotp ? 0 : 3) + payload.length;
		byte[] b = new byte[len];
		b[0] = 3;
		b[2] = (byte) (len >> 8);
		b[3] = (byte) len;
		int at = 4;
		if (!cotp) {
			b[4] = 2;
			b[5] = (byte) 0xF0;
			b[6] = (byte) 0x80;
			at = 7;
		}
		System.arraycopy(payload, 0, b, at, payload.length);
		// one write, so the client finds the whole answer once its header arrives
		out.write(b);
		out.flush();
	}

	private static int u16(byte[] b, int at) {
		return ((b[at] & 0xFF) << 8) | (b[at + 1] & 0xFF);
	}

	@Override
	public void close() throws IOException {
		server.close();
	}

}
