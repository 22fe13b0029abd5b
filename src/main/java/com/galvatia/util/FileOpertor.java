/*
 * Static file helpers that fall back to su shell commands where permissions or directory creation
 * need root. Both readers create a missing file and return its lines. One skips blank lines and
 * only logs I/O errors; the other keeps every line and turns errors into RuntimeException. Every
 * path handed to a shell goes through shellQuote so it reaches the command as one literal
 * argument.
 */
package com.galvatia.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileOpertor
{
	/**
	 * 以行为单位读取文件，常用于读面向行的格式化文件
	 * 
	 * @param fileName
	 *            文件名
	 */
	public static List<String> readFileByLines(String fileName)
	{

		File file = new File(fileName);
		// When an existing file is not both readable and writable, it is chmod'ed to 666 through su. A
		// nonzero exit, permissions still missing afterwards, or any exception all end in
		// SecurityException.
		if (file.exists() && (!file.canRead() || !file.canWrite()))
		{// 读写权限
			try
			{
				Process suProcess = Runtime.getRuntime().exec("su");
				String command = "chmod 666 " + shellQuote(file.getAbsolutePath()) + "\nexit\n";
				suProcess.getOutputStream().write(command.getBytes());
				suProcess.getOutputStream().close();
				if (suProcess.waitFor() != 0 || !file.canRead() || !file.canWrite())
				{
					throw new SecurityException();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				throw new SecurityException();
			}
		}
		try
		{
			if (!file.exists())
			{
				file.createNewFile();
			}
		}
		catch (IOException e1)
		{

			e1.printStackTrace();
		}
		List<String> list = new ArrayList<String>();
		BufferedReader reader = null;
		try
		{
			reader = new BufferedReader(new FileReader(file));
			String tempString = null;
			while ((tempString = reader.readLine()) != null)
			{
				if (!tempString.trim().equals(""))
				{
					list.add(tempString);
				}
			}
			reader.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (IOException e1)
				{
				}
			}
		}
		return list;
	}
	
	/**
	 * 将信息以字节写入文件，文件无法创建或写入时抛出异常
	 * @param fileName 文件路径
	 * @param message 写入的信息
	 */
	public static void writeFile(String fileName, String message)
	{
		try
		{
			FileOutputStream fout = new FileOutputStream(fileName);
			byte[] bytes = message.getBytes();
			try
			{
				fout.write(bytes);
			}
			finally
			{
				fout.close();
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}
	
	/**
	 * 以行为单位读取文件，常用于读面向行的格式化文件(保留空行)
	 * 
	 * @param fileName
	 *            文件名
	 */
	public static List<String> readFileByLinesNotIngoreSpace(String fileName)
	{

		File file = new File(fileName);
		try
		{
			if (!file.exists())
			{
				file.createNewFile();
			}
		}
		catch (IOException e1)
		{

			throw new RuntimeException(e1.getMessage());
		}
		List<String> list = new ArrayList<String>();
		BufferedReader reader = null;
		try
		{
			reader = new BufferedReader(new FileReader(file));
			String tempString;
			while ((tempString = reader.readLine()) != null)
			{
				list.add(tempString);
			}
			reader.close();
		}
		catch (IOException e)
		{

			throw new RuntimeException(e.getMessage());
		}
		finally
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (IOException e1)
				{
					throw new RuntimeException(e1.getMessage());
				}
			}
		}
		return list;
	}
	
	/**
	 * 以root权限赋予相应文件读、写和可执行权限
	 * @param filePath 目标路径
	 */
	public static void grantRole(String filePath){
		try
		{
			Process suProcess = Runtime.getRuntime().exec( "su" );
			String command = "chmod 777 "+shellQuote(filePath)+ "\nexit\n";
			suProcess.getOutputStream().write(command.getBytes());
			suProcess.getOutputStream().close();
			suProcess.waitFor();
		}
		catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
	/**
	 * 创建文件目录
	 * @param fileDirect 目录路径
	 */
	public static void createDir(String fileDirect){
		File file=new File(fileDirect);
		if (!file.exists()) {
			String[] commands = {"mkdir " + shellQuote(fileDirect)};  
			RootCommandUtil.runRootCommand(commands);	
		}
	}

	/**
	 * 将参数用单引号括起，避免被shell解释
	 */
	private static String shellQuote(String arg)
	{
		return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
	}
}
