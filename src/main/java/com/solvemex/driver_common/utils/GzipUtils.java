package com.solvemex.driver_common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

public class GzipUtils {
    /**
     * 字符串解压缩
     *
     * @param str 以ISO-8859-1编码的压缩数据
     * @return 解压后的utf-8字符串，空字符串或null原样返回
     * @throws IOException 数据不是有效的gzip格式时
     */
    public static String decompress(String str) throws IOException {
        // The input must hold one byte per char. ISO-8859-1 maps chars 0 to 255 one-to-one onto
        // bytes, so a higher char is not recovered.
        if (str == null || str.length() <= 0) {
            return str;
        }
        // 创建一个新的输出流
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 用字符串的ISO-8859-1字节创建输入流
        ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes(StandardCharsets.ISO_8859_1));
        // 使用默认缓冲区大小创建新的输入流
        try (GZIPInputStream gzip = new GZIPInputStream(in)) {
            byte[] buffer = new byte[256];
            int n;
            // read returns -1 only at the end of the stream.
            while ((n = gzip.read(buffer)) >= 0) {// 将未压缩数据读入字节数组
                // 将指定 byte 数组中从偏移量 off 开始的 len 个字节写入此 byte 数组输出流
                out.write(buffer, 0, n);
            }
        }
        // toString(),将缓冲区的内容转换为字符串
        return out.toString("utf-8");
    }
}
