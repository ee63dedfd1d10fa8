/*
 * Reads, writes, deletes and checks files that each hold one Java-serialized object. writeObject
 * creates or overwrites the file. readObject throws if the file is missing or the stored class
 * cannot be found, and the caller must cast what it returns.
 */
package com.lanverel.tetris.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class ObjectFileUtil {
	
	public static Object readObject(String filePath) throws IOException, ClassNotFoundException {
		File file = new File(filePath);
		FileInputStream in = new FileInputStream(file);
		try {
			ObjectInputStream ins = new ObjectInputStream(in);
			Object object = ins.readObject(); 
			ins.close();
			return object;
		} finally {
			// Runs even when readObject throws, so the file stream is closed on failure too.
			in.close();
		}
	}

	public static void writeObject(String filePath, Object object) throws IOException {
		File file = new File(filePath);
		FileOutputStream outs = new FileOutputStream(file);
		try {
			ObjectOutputStream out = new ObjectOutputStream(outs);
			out.writeObject(object);
			outs.flush();
			outs.close();
			out.flush();
			out.close();	
		} finally {
			outs.close();
		}
	}

	/**
	 * Returns false both when no file exists and when the delete fails.
	 */
	public static boolean deleteFile(String filePath) {
		File file = new File(filePath);
		
		boolean isDelFile = false;
		
		if (file.exists()) {
			isDelFile = file.delete();
		}
		
		return isDelFile;
	}
	public static boolean fileExists(String filePath) {
		File file = new File(filePath);
		
		return file.exists();
	}

}
