/*
 * Decodes a whole GIF from a stream into full-canvas ARGB bitmaps, each with its delay in
 * milliseconds. read buffers the stream into data and parses the header and global color table. It
 * then walks the blocks: a graphic control extension sets dispose, transparency and delay for the
 * next image. Each image is LZW-decoded and painted onto the shared canvas after the previous
 * frame's disposal is applied. All parsing advances the one cursor pos, and running past the end
 * of data is caught in read.
 */
package com.pelvavex.android.pelvavex.gif;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * GIF 解码：读入 GIF 数据，得到每一帧的图片与停留时间（毫秒）
 */
public class GifDecoder {
	public static final int STATUS_OK = 0;
	public static final int STATUS_FORMAT_ERROR = 1;
	public static final int STATUS_OPEN_ERROR = 2;

	private static final int MAX_STACK_SIZE = 4096;

	private byte[] data;
	private int pos;
	private int status;
	private int width, height;
	private int[] gct;// 全局颜色表
	private int bgIndex;
	private int[] image;// 当前画面
	private int[] lastImage;// 上一帧画面（处置方式 3 时恢复）
	private ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
	private ArrayList<Integer> delays = new ArrayList<Integer>();

	// 图形控制扩展
	private int dispose, lastDispose;
	private boolean transparency;
	private int transIndex;
	private int delay;
	private int lastX, lastY, lastW, lastH;
	/**
	 * Set when the LZW loop has already consumed the zero-length terminator, so readImage does not
	 * try to skip the sub-blocks a second time.
	 */
	private boolean blocksEnded;// 解码时已读到数据块的结束标记

	public int read(InputStream is) {
		frames.clear();
		delays.clear();
		if (is == null) {
			return status = STATUS_OPEN_ERROR;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = is.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			is.close();
			data = out.toByteArray();
		} catch (IOException e) {
			return status = STATUS_OPEN_ERROR;
		}
		pos = 0;
		status = STATUS_OK;
		try {
			readHeader();
			if (status == STATUS_OK) {
				readContents();
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// 数据不完整：保留已解出的帧
			if (frames.isEmpty()) {
				// A truncated file still reports OK as long as at least one frame was decoded, so
				// a partial animation can still play.
				status = STATUS_FORMAT_ERROR;
			}
		}
		return status;
	}

	public int getFrameCount() {
		return frames.size();
	}

	public Bitmap getFrame(int n) {
		return n >= 0 && n < frames.size() ? frames.get(n) : null;
	}

	public int getDelay(int n) {
		return n >= 0 && n < delays.size() ? delays.get(n) : -1;
	}

	private int readByte() {
		return data[pos++] & 0xff;
	}

	private int readShort() {
		// GIF stores 16-bit values low byte first, and the left readByte runs first: bytes 0x0A
		// 0x01 give 10 | 256 = 266.
		return readByte() | (readByte() << 8);
	}

	private void readHeader() {
		StringBuilder id = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			id.append((char) readByte());
		}
		if (!id.toString().startsWith("GIF")) {
			status = STATUS_FORMAT_ERROR;
			return;
		}
		width = readShort();
		height = readShort();
		int packed = readByte();
		boolean gctFlag = (packed & 0x80) != 0;
		// The low three bits give a table size of 2^(n+1); for example, n = 7 gives 2 << 7 = 256
		// entries.
		int gctSize = 2 << (packed & 7);
		bgIndex = readByte();
		readByte();// 像素宽高比
		if (gctFlag) {
			gct = readColorTable(gctSize);
		}
		// The canvas covers the full logical screen and persists across frames; each image
		// overwrites only its own rectangle.
		image = new int[width * height];
	}

	private int[] readColorTable(int ncolors) {
		// Always 256 slots, so any 8-bit pixel index is in range; unused slots stay 0, which the
		// painting loop treats as transparent.
		int[] tab = new int[256];
		for (int i = 0; i < ncolors; i++) {
			int r = readByte(), g = readByte(), b = readByte();
			tab[i] = 0xff000000 | (r << 16) | (g << 8) | b;
		}
		return tab;
	}

	private void readContents() {
		while (status == STATUS_OK) {
			int code = readByte();
			if (code == 0x2C) {// 图像
				readImage();
			} else if (code == 0x21) {// 扩展
				int label = readByte();
				if (label == 0xF9) {
					readGraphicControlExt();
				} else {
					skipBlocks();
				}
			} else if (code == 0x3B) {// 结束
				return;
			} else {
				status = STATUS_FORMAT_ERROR;
			}
		}
	}

	private void readGraphicControlExt() {
		readByte();// 块大小
		int packed = readByte();
		dispose = (packed & 0x1c) >> 2;
		transparency = (packed & 1) != 0;
		// The field counts hundredths of a second, so times 10 gives milliseconds; for example, 5
		// becomes 50.
		delay = readShort() * 10;
		transIndex = readByte();
		readByte();// 块结束
	}

	private void skipBlocks() {
		int size;
		while ((size = readByte()) > 0) {
			pos += size;
		}
	}

	private void readImage() {
		int ix = readShort(), iy = readShort(), iw = readShort(), ih = readShort();
		int packed = readByte();
		boolean lctFlag = (packed & 0x80) != 0;
		boolean interlace = (packed & 0x40) != 0;
		int[] act = lctFlag ? readColorTable(2 << (packed & 7)) : gct;
		if (act == null) {
			status = STATUS_FORMAT_ERROR;
			return;
		}
		int save = 0;
		if (transparency) {
			// The transparent color is zeroed for this image only and restored after painting,
			// because act may be the shared global table.
			save = act[transIndex];
			act[transIndex] = 0;
		}
		blocksEnded = false;
		byte[] pixels = decodeImageData(iw * ih);
		if (!blocksEnded) {
			skipBlocks();// 剩余的数据块
		}

		// 按上一帧的处置方式处理画面
		if (lastDispose == 2) {
			// Previous frame's disposal: method 2 clears its rectangle, clipped to the canvas, to
			// 0 (transparent); method 3 copies back the snapshot taken before that frame painted.
			for (int y = lastY; y < Math.min(height, lastY + lastH); y++) {
				for (int x = lastX; x < Math.min(width, lastX + lastW); x++) {
					image[y * width + x] = 0;
				}
			}
		} else if (lastDispose == 3 && lastImage != null) {
			System.arraycopy(lastImage, 0, image, 0, image.length);
		}
		if (dispose == 3) {
			lastImage = image.clone();
		}

		int pass = 1, inc = 8, iline = 0;
		for (int i = 0; i < ih; i++) {
			int line = i;
			// Interlaced rows arrive in four passes: every 8th row from 0, every 8th from 4, every
			// 4th from 2, every 2nd from 1. For ih = 10 the order is 0, 8, 4, 2, 6, 1, 3, 5, 7, 9.
			if (interlace) {
				if (iline >= ih) {
					pass++;
					if (pass == 2) {
						iline = 4;
					} else if (pass == 3) {
						iline = 2;
						inc = 4;
					} else if (pass == 4) {
						iline = 1;
						inc = 2;
					}
				}
				line = iline;
				iline += inc;
			}
			int y = iy + line;
			if (y >= height) {
				continue;
			}
			for (int j = 0; j < iw; j++) {
				int x = ix + j;
				if (x >= width) {
					break;
				}
				int c = act[pixels[i * iw + j] & 0xff];
				// A zero color, whether from the transparent index or an unused slot, leaves the
				// canvas pixel showing through.
				if (c != 0) {
					image[y * width + x] = c;
				}
			}
		}
		frames.add(Bitmap.createBitmap(image, width, height, Bitmap.Config.ARGB_8888));
		delays.add(delay);
		if (transparency) {
			act[transIndex] = save;
		}
		// Control-extension values apply to one image only. They are saved here for the next
		// frame's disposal and then reset.
		lastDispose = dispose;
		lastX = ix;
		lastY = iy;
		lastW = iw;
		lastH = ih;
		dispose = 0;
		transparency = false;
		delay = 0;
	}

	/**
	 * LZW 解码一帧的像素索引
	 */
	private byte[] decodeImageData(int npix) {
		byte[] pixels = new byte[npix];
		short[] prefix = new short[MAX_STACK_SIZE];
		byte[] suffix = new byte[MAX_STACK_SIZE];
		byte[] stack = new byte[MAX_STACK_SIZE + 1];

		int dataSize = readByte();
		// For a minimum code size of 8, clear is 256, end is 257, and new table entries start at
		// 258.
		int clear = 1 << dataSize;
		int endOfInformation = clear + 1;
		int available = clear + 2;
		int oldCode = -1;
		int codeSize = dataSize + 1;
		int codeMask = (1 << codeSize) - 1;
		for (int code = 0; code < clear; code++) {
			prefix[code] = 0;
			suffix[code] = (byte) code;
		}
		int datum = 0, bits = 0, count = 0, first = 0, top = 0, pi = 0, bi = 0;
		byte[] block = new byte[256];
		for (int i = 0; i < npix;) {
			if (top == 0) {
				if (bits < codeSize) {
					if (count == 0) {
						count = readByte();
						if (count <= 0) {
							blocksEnded = true;
							break;
						}
						System.arraycopy(data, pos, block, 0, count);
						pos += count;
						bi = 0;
					}
					datum += (block[bi] & 0xff) << bits;
					bits += 8;
					bi++;
					count--;
					continue;
				}
				int code = datum & codeMask;
				datum >>= codeSize;
				bits -= codeSize;
				// A code past the next free slot cannot be decoded, so decoding stops and the
				// remaining pixels stay at index 0.
				if (code > available || code == endOfInformation) {
					break;
				}
				if (code == clear) {
					codeSize = dataSize + 1;
					codeMask = (1 << codeSize) - 1;
					available = clear + 2;
					oldCode = -1;
					continue;
				}
				if (oldCode == -1) {
					stack[top++] = suffix[code];
					oldCode = code;
					first = code;
					continue;
				}
				int inCode = code;
				// A code equal to the next free slot is not yet in the table; it decodes to the
				// previous string plus that string's first byte.
				if (code == available) {
					stack[top++] = (byte) first;
					code = oldCode;
				}
				while (code > clear) {
					stack[top++] = suffix[code];
					code = prefix[code];
				}
				first = suffix[code] & 0xff;
				if (available >= MAX_STACK_SIZE) {
					break;
				}
				stack[top++] = (byte) first;
				prefix[available] = (short) oldCode;
				suffix[available] = (byte) first;
				available++;
				// Width grows one bit when the table fills the current width. For example,
				// available reaching 512 under mask 511 gives 10 bits and mask 1023. It stops at
				// 12 bits because the table ends at 4096.
				if ((available & codeMask) == 0 && available < MAX_STACK_SIZE) {
					codeSize++;
					codeMask += available;
				}
				oldCode = inCode;
			}
			top--;
			pixels[pi++] = stack[top];
			i++;
		}
		return pixels;
	}
}
