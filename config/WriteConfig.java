/*
 * Packs a plain-text pay-point list into the binary file the app reads back. Blank lines and '#'
 * lines are skipped. Each "point" line splits on '|' into two texts and an integer, and other keys
 * go to a map in which a repeated key keeps its last value. The output holds a fixed int, then
 * gameId, gameName, screen, the point count and each point, and every byte is XORed with 7.
 */
import com.belsanex.cn.ganga.base.IBH;
import com.belsanex.cn.ganga.base.IR;
import com.belsanex.cn.ganga.fengqu.config.ResourceNames;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Build step (pom.xml, process-classes): writes the plain-text pay-point config (args[0]) in the
 * layout that GameConfig reads, XORed with key 7, to IR.Base() + ResourceNames.configFileName
 * under the app's classes (args[1]).
 */
public class WriteConfig {
	public static void main(String[] args) throws IOException {
		Map<String, String> values = new HashMap<>();
		List<String[]> points = new ArrayList<>();
		for (String line : Files.readAllLines(new File(args[0]).toPath(), StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			// Limit 2 keeps any later '=' inside the value; a line with no '=' fails on pair[1].
			String[] pair = line.split("=", 2);
			if (pair[0].equals("point")) {
				points.add(pair[1].split("\\|"));
			} else {
				values.put(pair[0], pair[1]);
			}
		}
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(buffer);
		out.writeInt(-1995896575);
		writeText(out, values.get("gameId"));
		writeText(out, values.get("gameName"));
		out.writeInt(Integer.parseInt(values.get("screen")));
		out.writeInt(points.size());
		for (String[] point : points) {
			writeText(out, point[0]);
			writeText(out, point[1]);
			out.writeInt(Integer.parseInt(point[2]));
		}
		File file = new File(args[1], IR.Base() + new String(ResourceNames.configFileName));
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), IBH.decodeXorVB1(buffer.toByteArray(), 7));
	}

	private static void writeText(DataOutputStream out, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		// Only the low 16 bits of the length are written, so a text must stay under 65536 UTF-8
		// bytes.
		out.writeShort(bytes.length);
		out.write(bytes);
	}
}
