/*
 * Stores small text records as Base64-encoded files whose names start with FILE_PREFIX, both in
 * app-private internal storage and in a subdirectory of the app's external files directory.
 * writeFile encodes and writes a record; readFile and readSdFile read it back and decode it.
 * syncStorage compares how many records each location holds and copies the larger side over.
 * parseAccount and the readUser methods split a decoded record into an AccountInfo. Failures are
 * caught inside each method and come back as an empty string, an empty list or null.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.torsaria.pay.StringKeys;
import com.torsaria.pay.Strings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LocalStorage {

    /**
     * Used for every path lookup: internal files directory, file stream paths and external files
     * directory.
     */
    private Context context;

    public LocalStorage(Context context) {
        this.context = context;
    }

    /**
     * Returns the internal files directory path, or an empty string if the lookup throws;
     * syncStorage lists this directory.
     */
    public String getAppFilesDir() {
        try {
            return this.context.getFilesDir().getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads the internal file named FILE_PREFIX plus name and Base64-decodes its text. A missing
     * or empty file, or any exception, yields an empty string.
     */
    public String readFile(String name) {
        String fileName = Strings.get(StringKeys.FILE_PREFIX) + name;
        FileInputStream stream = null;
        BufferedReader reader = null;
        try {
            File file = this.context.getFileStreamPath(fileName);
            if (!file.exists() || file.length() <= 0L) {
                return "";
            }
            stream = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(stream));
            String content = "";
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // Each line gets a trailing newline, so the text passed to decodeContent keeps the
                // line breaks that Base64.encodeToString with flags 0 writes.
                content = content + line + "\n";
            }
            return this.decodeContent(content);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same read-and-decode path as readFile, but on external storage at the external files
     * directory, plus dirPath, plus "/", plus the prefixed name. Nothing is read unless the
     * storage state is "mounted".
     */
    public String readSdFile(String name, String dirPath) {
        String fileName = Strings.get(StringKeys.FILE_PREFIX) + name;
        FileInputStream stream = null;
        BufferedReader reader = null;
        try {
            if (!"mounted".equals(Environment.getExternalStorageState())) {
                return "";
            }
            // dirPath is appended with no separator added, so it must begin with "/" to name a
            // subdirectory.
            String dir = this.context.getExternalFilesDir(null).toString() + dirPath;
            File file = new File(dir + "/" + fileName);
            if (!file.exists() || file.length() <= 0L) {
                return "";
            }
            stream = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(stream));
            String content = "";
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                content = content + line + "\n";
            }
            return this.decodeContent(content);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Encodes the content once and writes the same UTF-8 bytes to external storage when it is
     * mounted. If alsoInternal is true, it also writes them to a private internal file of the same
     * prefixed name. Each write replaces that file's earlier content.
     */
    public void writeFile(String content, String name, String dirPath, boolean alsoInternal) {
        String fileName = Strings.get(StringKeys.FILE_PREFIX) + name;
        FileOutputStream stream = null;
        try {
            byte[] bytes = this.encodeContent(content).getBytes("UTF-8");
            if ("mounted".equals(Environment.getExternalStorageState())) {
                String dir = this.context.getExternalFilesDir(null).toString() + dirPath;
                File folder = new File(dir);
                File file = new File(dir + "/" + fileName);
                // Missing directories are created first, so the FileOutputStream below can open
                // the file.
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
                stream = new FileOutputStream(file);
                stream.write(bytes);
                stream.close();
            }
            // syncStorage passes false when copying internal records outward, so the internal
            // originals are not rewritten.
            if (alsoInternal) {
                stream = this.context.openFileOutput(fileName, Context.MODE_PRIVATE);
                stream.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Collects the names of regular files in path that start with FILE_PREFIX, with the prefix
     * removed, so each name can go back into readFile or readSdFile. A missing directory is
     * created and an empty list is returned.
     */
    public List listFileNames(String path) {
        List names = new ArrayList<>();
        try {
            File dir = new File(path);
            if (dir.exists()) {
                File[] files = dir.listFiles();
                if (files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isFile() && files[i].isFile()) {
                            String fileName = files[i].getName();
                            if (fileName.startsWith(Strings.get(StringKeys.FILE_PREFIX))) {
                                // strips the four-character file prefix
                                names.add(fileName.substring(fileName.indexOf(Strings.get(StringKeys.FILE_PREFIX)) + 4));
                            }
                        }
                    }
                }
            } else {
                // Creating the directory here means a later writeFile or listing finds it in
                // place.
                dir.mkdirs();
            }
            return names;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("TAG", "\u6587\u4ef6\u4e0d\u5b58\u5728\u9519\u8bef");
            return names;
        }
    }

    /**
     * Reconciles the two stores by comparing how many prefixed files each holds. The side with
     * more files is copied file by file onto the other, while equal counts, including both empty,
     * only log a message. For example, three external files against one internal file rewrites all
     * three into both locations.
     */
    public void syncStorage() {
        try {
            String message;
            if ("mounted".equals(Environment.getExternalStorageState())) {
                // External records live under a subdirectory whose name comes from
                // CipherHelper.encrypt on a fixed string; the same call is repeated wherever that
                // directory is needed.
                String sdDir = this.context.getExternalFilesDir(null).toString() + CipherHelper.encrypt("3mcl4CFZsTbJI5Jn5JJU_A==");
                String appDir = this.getAppFilesDir();
                List sdFiles = this.listFileNames(sdDir);
                List appFiles = this.listFileNames(appDir);
                if (sdFiles.size() == 0 && appFiles.size() == 0) {
                    message = "Two datas  are  all empty";
                } else {
                    if (sdFiles.size() > appFiles.size()) {
                        Log.i("TAG", "Copy SD datas  to  mobile");
                        for (int i = 0; i < sdFiles.size(); i++) {
                            // Each external record is read and decoded, then written with
                            // alsoInternal true, so it lands in internal storage and is rewritten
                            // externally as well.
                            this.writeFile(this.readSdFile((String) sdFiles.get(i), CipherHelper.encrypt("3mcl4CFZsTbJI5Jn5JJU_A==")), (String) sdFiles.get(i),
                                    CipherHelper.encrypt("3mcl4CFZsTbJI5Jn5JJU_A=="), true);
                        }
                        return;
                    }
                    if (sdFiles.size() < appFiles.size()) {
                        Log.i("TAG", "Copy mobile datas  to  SD");
                        for (int i = 0; i < appFiles.size(); i++) {
                            this.writeFile(this.readFile((String) appFiles.get(i)), (String) appFiles.get(i), CipherHelper.encrypt("3mcl4CFZsTbJI5Jn5JJU_A=="),
                                    false);
                        }
                        return;
                    }
                    if (sdFiles.size() != appFiles.size()) {
                        return;
                    }
                    // Reached only when both stores hold the same non-zero number of files; their
                    // contents are not compared.
                    message = "Two datas  are  the same";
                }
            } else {
                message = "SD is not exists";
            }
            Log.i("TAG", message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits a decoded record on commas and builds an AccountInfo from exactly three fields, in
     * order. An empty string, any other field count or an exception gives null. "a,b,c" yields
     * AccountInfo("a","b","c"), while "a,b," yields null because split drops the trailing empty
     * field and leaves two parts.
     */
    public AccountInfo parseAccount(String data) {
        AccountInfo account = null;
        try {
            if (!"".equals(data)) {
                String[] parts = data.split(",");
                if (parts.length == 3) {
                    account = new AccountInfo(parts[0], parts[1], parts[2]);
                }
            }
            return account;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the account field of the stored record, or an empty string when the file is absent
     * or unreadable. A record that does not parse also gives an empty string, because the null
     * from parseAccount throws inside the try and control falls through to the final return.
     */
    public String readUserName(String name) {
        try {
            String data = this.readFile(name);
            if (!"".equals(data)) {
                return this.parseAccount(data).getAccount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same lookup as readUserName, returning the password field instead.
     */
    public String readUserPassword(String name) {
        try {
            String data = this.readFile(name);
            if (!"".equals(data)) {
                return this.parseAccount(data).getPassword();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Removes the prefixed file from internal storage and from the external subdirectory; either
     * copy may be absent. An exception while building the external path is caught after the
     * internal file is already gone.
     */
    public void deleteFile(String name) {
        try {
            String fileName = Strings.get(StringKeys.FILE_PREFIX) + name;
            File internalFile = this.context.getFileStreamPath(fileName);
            if (internalFile.exists() && internalFile.isFile()) {
                internalFile.delete();
            }
            String sdDir = this.context.getExternalFilesDir(null).toString() + CipherHelper.encrypt("3mcl4CFZsTbJI5Jn5JJU_A==");
            File sdFile = new File(sdDir + "/" + fileName);
            if (sdFile.exists() && sdFile.isFile()) {
                sdFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes with the flags value 8 and builds a String in the platform default charset; input
     * that fails to decode gives an empty string.
     */
    public String decodeContent(String content) {
        String result;
        try {
            result = new String(Base64.decode(content, 8));
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * Encodes the string's bytes, in the platform default charset, with flags 0 (Base64.DEFAULT),
     * whose output contains line breaks; writeFile stores that text as UTF-8.
     */
    public String encodeContent(String content) {
        String result;
        try {
            result = Base64.encodeToString(content.getBytes(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }
}
