/*
 * Runs command lines in one su shell by writing each line to its stdin, followed by exit, and
 * waits for the shell to end. runRootCommand reports only whether starting and feeding the shell
 * threw an exception. execCommandForOutPut also collects stdout. Both close the stream and destroy
 * the process in finally.
 */
package com.galvatia.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

/*
 * 提供root命令执行,其中包括:
 *      1.执行多行命令;
 *      2.执行多行命令并获取返回值;
 */

public class RootCommandUtil
{
	/**
	 * Returns true even when a command fails inside the shell, because the exit code from waitFor
	 * is ignored. It returns false only when an exception occurs, for example when su cannot be
	 * started.
	 */
	public static boolean runRootCommand(String[] command)
    {
        Process process = null;
        DataOutputStream os = null;
        try
        {
            process = Runtime.getRuntime().exec( "su" ); // 切换到root帐号
            os = new DataOutputStream(process.getOutputStream());
            for (String tmpCmd : command)
            {
                os.writeBytes(tmpCmd + "\n");
            }            
            os.writeBytes("exit\n");
            os.flush();
            process.waitFor();//阻塞等待来自管道的命令是否执行完成
        }
        catch (Exception e)
        {
            return false;
        }
        finally
        {
            try
            {
            	if (os != null)
            		os.close();
                // If exec threw, process is null and destroy throws, which the empty catch
                // absorbs.
                process.destroy();
            }
            catch (Exception e) {}
        }
        return true;
    }
	
    /**
     * Each stdout line is kept with a trailing newline. The result is null on any exception and an
     * empty string when the shell prints nothing; stderr is never read.
     */
    public static String execCommandForOutPut(String[] command)
    {
    	String result = "";
    	Process process = null;
        DataOutputStream os = null;
        try
        {
            process = Runtime.getRuntime().exec( "su" ); // 切换到root帐号
            InputStream inputStream = process.getInputStream();
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            os = new DataOutputStream(process.getOutputStream());
            for (String tmpCmd : command)
            {
                os.writeBytes(tmpCmd + "\n");
            }            
            os.writeBytes("exit\n");
            os.flush();
            String tmp = "";
            StringBuilder sb = new StringBuilder(tmp);
            // Reading stdout until the shell closes it, after exit, comes before waitFor so the
            // shell cannot block on a full output pipe.
            while ((tmp = bufferedReader.readLine()) != null)
            {
            	sb.append(tmp).append('\n');
            }
            result = sb.toString();
            process.waitFor();
        }
        catch (Exception e)
        {
        	result = null;
        }
        finally
        {
            try
            {
            	if (os != null)
            		os.close();
                process.destroy();
            }
            catch (Exception e) {}
        }
        return result;
    }
}
