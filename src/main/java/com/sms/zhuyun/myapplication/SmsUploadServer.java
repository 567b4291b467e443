/*
 * Runs an HTTP server on port 8080 through which a browser downloads a spreadsheet from the
 * phone's external storage and uploads an edited one back. serve is the single entry point. For a
 * POST it parses the multipart body into temporary files, copies the part named file into a fixed
 * file in the app folder when the path is "/", and returns the success page. Any other method gets
 * the instruction page at "/" and the spreadsheet stream at every other path. The success page
 * also posts a MessageEvent on the default EventBus, so subscribers hear of each parsed POST, and
 * the two fields are shared by every request this instance handles.
 */
package com.sms.zhuyun.myapplication;

import android.os.Environment;

import fi.iki.elonen.NanoHTTPD;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SmsUploadServer extends NanoHTTPD {
    /**
     * Absolute path of the spreadsheet that serveExcelFile last tried to open; it is set at the
     * start of each download request and read again in that method's not-found branch.
     */
    private String exportPath;
    /**
     * Starts empty and only receives a path that could not be opened; its sole use is the text of
     * the not-found page.
     */
    private String missingFileName = "";

    /**
     * Fixes the port at 8080; NanoHTTPD does not accept connections until start() is called on the
     * instance.
     */
    public SmsUploadServer() {
        super(8080);
    }

    /**
     * Chooses a branch by HTTP method for uploads and by exact path for everything else; NanoHTTPD
     * calls this once per request, and every branch returns a response.
     */
    @Override
    public NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session) {
        // Only POST is treated as an upload; GET and every other method fall through to the else
        // branch below.
        if (NanoHTTPD.Method.POST.equals(session.getMethod())) {
            String requestURI = session.getUri();
            // parseBody fills this map with each uploaded file part's field name mapped to the
            // path of a temporary copy on disk.
            Map<String, String> files = new HashMap<String, String>();
            try {
                // The body has to be parsed before the map is read, because parsing is what
                // consumes the request stream and writes the temporary files.
                session.parseBody(files);
            } catch (IOException | NanoHTTPD.ResponseException e) {
                // A body that cannot be read or parsed ends the request with 400 and the
                // plain-text upload-failed message, before any file on the device is touched.
                return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.BAD_REQUEST, NanoHTTPD.MIME_PLAINTEXT, "上传失败");
            }

            // Only an upload to the root path is saved; a POST to any other path skips the copy
            // and still receives the success page.
            if("/".equalsIgnoreCase(requestURI)) {
                // The key must equal the name attribute of the file input in the served form
                // ('file'); a POST without that part gets 400 and nothing is written.
                String uploadedPath = files.get("file");
                if (uploadedPath == null) {
                    return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.BAD_REQUEST, NanoHTTPD.MIME_PLAINTEXT, "上传失败");
                }
                // The destination is a fixed folder and file name under external storage, so each
                // upload overwrites the one before it; File joins the parent and the slashed
                // folder name into one path.
                File destDir = new File(Environment.getExternalStorageDirectory(), "/短信群发助手/");
                File destFile = new File(destDir, "短信群发" + ".xls");
                // The folder has to exist before the output stream opens. mkdirs' result is not
                // checked, so a failure shows up as the FileOutputStream below throwing, which
                // returns 500.
                if(!destDir.exists()){
                    destDir.mkdirs();
                }
                // This path names the temporary file NanoHTTPD wrote during parseBody, not the
                // file name the browser sent.
                File uploadedFile = new File( uploadedPath);
                // Copy the uploaded temporary file into the app folder
                try (FileInputStream fis = new FileInputStream(uploadedFile);
                     FileOutputStream fos = new FileOutputStream(destFile)) {

                    // Holds the number of bytes returned by each read.
                    int count = 0;

                    // Copies in 64 KB chunks (1024 * 64 = 65536 bytes), so the upload is never
                    // held in memory all at once.
                    byte[] buffer = new byte[1024*64];

                    // read returns -1 at end of file, which ends the loop, and each write uses
                    // exactly count bytes so a short final read is not padded. Example: a
                    // 100000-byte upload is written as 65536 bytes and then 34464 bytes.
                    while((count = fis.read(buffer)) > 0){
                        fos.write(buffer, 0, count);
                    }
                } catch (IOException e) {
                    // A failure opening either file or during the copy returns 500;
                    // try-with-resources has closed both streams by the time this line runs.
                    return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.INTERNAL_ERROR, NanoHTTPD.MIME_PLAINTEXT, "上传失败");
                }
            }
            // Reached by every POST whose body parsed, whether or not a file was copied.
            return uploadSuccessPage();
        } else {
            // Only the exact root path gets the instruction page.
            if ("/".equals(session.getUri())) {

                return indexPage(session);
            } else {
                // Every other path streams the spreadsheet, whatever name it asks for. getUri
                // excludes the query string, so the page's link 短信群发.xls?download=true arrives
                // here as its path alone.
                return serveExcelFile(session);
            }
        }

    }


    /**
     * Builds a one-line HTML page naming the missing file. The single-argument
     * newFixedLengthResponse sends it with status 200 and an HTML MIME type, so the browser sees a
     * normal page, not a 404.
     */
    public NanoHTTPD.Response notFoundResponse(NanoHTTPD.IHTTPSession session, String filename) {
        final String NEW_LINE = "\n";
        final String content = "Sorry, Can't Found " + filename + " !";
        StringBuilder buf = new StringBuilder();
        buf.append("<!DOCTYPE html>")
                .append("<html><body>")
                .append(content)
                .append("</body></html>")
                .append(NEW_LINE);
        return NanoHTTPD.newFixedLengthResponse(buf.toString());
    }

    /**
     * Returns the instruction page served at "/": a template download button, a multipart upload
     * form and a three-step guide. The form has no action attribute, so the browser posts it back
     * to the page's own URL. That URL is "/", the one path whose uploads serve copies.
     */
    public  NanoHTTPD.Response indexPage(NanoHTTPD.IHTTPSession session) {
        final String NEW_LINE = "\n";
        StringBuilder buf = new StringBuilder();

        // The UTF-8 meta tag lets the browser read the Chinese text correctly, and the viewport
        // tag fixes the scale for phone browsers.
        buf.append("<html>").append(NEW_LINE);
        buf.append("<head>").append(NEW_LINE);
        buf.append("    <meta charset=\"utf-8\"/>").append(NEW_LINE);
        buf.append("    <meta name=\"viewport\"").append(NEW_LINE);
        buf.append("          content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/>").append(NEW_LINE);
        buf.append("</head>").append(NEW_LINE);
        buf.append("<body>").append(NEW_LINE);

        // The stylesheet sits inside body; .wrap and .form-body use table display so the content
        // is centred vertically.
        buf.append("<style type=\"text/css\">").append(NEW_LINE);
        buf.append("\tbody {").append(NEW_LINE);
        buf.append("\tmargin: 0;").append(NEW_LINE);
        buf.append("\tpadding: 0;").append(NEW_LINE);
        buf.append("\t}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\t.wrap {").append(NEW_LINE);
        buf.append("\theight: 100%;").append(NEW_LINE);
        buf.append("\twidth: 100%;").append(NEW_LINE);
        buf.append("\tdisplay: table;").append(NEW_LINE);
        buf.append("\t}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\t.form-body {").append(NEW_LINE);
        buf.append("\tdisplay: table-cell;").append(NEW_LINE);
        buf.append("\tvertical-align: middle;").append(NEW_LINE);
        buf.append("\t}").append(NEW_LINE);
        // .btn.z makes the download div look like a button. The unprefixed gradient is listed
        // first and the prefixed ones after, so an engine that knows only a prefixed form still
        // draws it.
        buf.append("\t.btn.z{").append(NEW_LINE);
        buf.append("\ttext-align: center;").append(NEW_LINE);
        buf.append("\tpadding: 12px;").append(NEW_LINE);
        buf.append("\tmin-width: 100px;").append(NEW_LINE);
        buf.append("\tfont-size: 14px;").append(NEW_LINE);
        buf.append("\tfont-weight: 500;").append(NEW_LINE);
        buf.append("\tcolor:#333333;").append(NEW_LINE);
        buf.append("\tbackground: linear-gradient( top,#F7F7F7,#E4E4E4);").append(NEW_LINE);
        buf.append("\tbackground: -moz-linear-gradient( top,#F7F7F7,#E4E4E4);").append(NEW_LINE);
        buf.append("\tbackground: -webkit-linear-gradient( top,#F7F7F7,#E4E4E4);").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\tbox-sizing: border-box;").append(NEW_LINE);
        buf.append("\t-webkit-box-sizing: border-box;").append(NEW_LINE);
        buf.append("\t-moz-box-sizing: border-box;").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\tdisplay: inline-block;").append(NEW_LINE);
        buf.append("\tborder: 1px solid #D6D6D6;").append(NEW_LINE);
        buf.append("\t}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        // This one block holds both the clearing rules and the centring rules for .clearfix:after.
        buf.append("\t.clearfix:after{").append(NEW_LINE);
        buf.append("\tcontent: '';").append(NEW_LINE);
        buf.append("\tdisplay: block;").append(NEW_LINE);
        buf.append("\tclear: both;").append(NEW_LINE);

        buf.append("\ttext-align:center;").append(NEW_LINE);
        buf.append("\tmargin-left:auto;").append(NEW_LINE);
        buf.append("\tmargin-right:auto;").append(NEW_LINE);
        buf.append("\t}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\t.float-left {").append(NEW_LINE);
        buf.append("\tfloat: left;").append(NEW_LINE);
        buf.append("\t}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\t#upload-wrapper {").append(NEW_LINE);
        buf.append("\tmargin: 0 auto;").append(NEW_LINE);
        buf.append("\ttext-align: center;").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\t}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\t#upload-wrapper .text-in{").append(NEW_LINE);
        buf.append("\twidth: 400px;").append(NEW_LINE);
        buf.append("\theight: 40px;").append(NEW_LINE);
        buf.append("\tpadding: 10px;").append(NEW_LINE);
        buf.append("\tbox-sizing: border-box;").append(NEW_LINE);
        buf.append("\t-webkit-box-sizing: border-box;").append(NEW_LINE);
        buf.append("\t-moz-box-sizing: border-box;").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\t}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\t#upload-wrapper .btn.z {").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\t}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\t#upload-wrapper .btn.z:hover {").append(NEW_LINE);
        buf.append("\tcursor: pointer;").append(NEW_LINE);
        buf.append("\t}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\t#upload-wrapper .btn.z:active {").append(NEW_LINE);
        buf.append("\tbackground: #E4E4E4;").append(NEW_LINE);
        buf.append("\t}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("</style>").append(NEW_LINE);
        // The layout is built from nested tables; this first table is only an empty spacer row
        // above the controls.
        buf.append("<div class=\"wrap\">").append(NEW_LINE);
        buf.append("    <div class=\"form-body\">").append(NEW_LINE);
        buf.append("        <table width=\"100%\" height=\"50px\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">").append(NEW_LINE);
        buf.append("            <tr>").append(NEW_LINE);
        buf.append("                <td align=\"center\" valign=\"middle\">").append(NEW_LINE);
        buf.append("                    <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">").append(NEW_LINE);
        buf.append("                        <tr>").append(NEW_LINE);
        buf.append("                            ").append(NEW_LINE);
        buf.append("                        </tr>").append(NEW_LINE);
        buf.append("                    </table>").append(NEW_LINE);
        buf.append("                </td>").append(NEW_LINE);
        buf.append("            </tr>").append(NEW_LINE);
        buf.append("        </table>").append(NEW_LINE);
        buf.append("        <br>").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("        <table width=\"100%\" height=\"50px\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">").append(NEW_LINE);
        buf.append("            <tr>").append(NEW_LINE);
        buf.append("                <td align=\"center\" valign=\"middle\">").append(NEW_LINE);
        buf.append("                    <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">").append(NEW_LINE);
        buf.append("                        <tr>").append(NEW_LINE);
        buf.append("                            <td align=\"center\">").append(NEW_LINE);
        // A hidden anchor whose relative href is not "/", so the browser's GET for it reaches
        // serveExcelFile. The visible div below triggers it through downloadFiles.
        buf.append("                                <a href=\"短信群发.xls?download=true\" id=\"download\" style=\"display:none\">下载</a>").append(NEW_LINE);
        buf.append("                                <div class=\"btn z\" onClick=\"javascript:downloadFiles();\">下载Excel模板文件到电脑</div>").append(NEW_LINE);
        buf.append("                                ").append(NEW_LINE);
        buf.append("                            </td>").append(NEW_LINE);
        buf.append("                        </tr>").append(NEW_LINE);
        buf.append("                        <tr>").append(NEW_LINE);
        buf.append("                            <td align=\"center\">").append(NEW_LINE);
        buf.append("                                <br>").append(NEW_LINE);
        buf.append("                                <h2>").append(NEW_LINE);
        buf.append("\t\t\t\t\t\t\t\t").append(NEW_LINE);
        buf.append("\t\t                      </h2>").append(NEW_LINE);
        buf.append("                            </td>").append(NEW_LINE);
        buf.append("                        </tr>").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("                    </table>").append(NEW_LINE);
        buf.append("                </td>").append(NEW_LINE);
        buf.append("            </tr>").append(NEW_LINE);
        buf.append("        </table>").append(NEW_LINE);
        buf.append("        <table width=\"100%\" height=\"50px\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">").append(NEW_LINE);
        buf.append("            <tr>").append(NEW_LINE);
        buf.append("                <td align=\"center\" valign=\"middle\">").append(NEW_LINE);
        // Multipart encoding is what lets parseBody store the chosen file as a temporary file
        // under its field name.
        buf.append("                    <form name='uploadForm' method='post' enctype='multipart/form-data'").append(NEW_LINE);
        buf.append("                          id=\"uploadForm\">").append(NEW_LINE);
        // name='file' is the key serve reads from the parsed files map; if one changes, the other
        // has to change with it.
        buf.append("                        <input type='file' name='file' id='file'").append(NEW_LINE);
        buf.append("                               placeholder=\"选择Excel文件\"/>").append(NEW_LINE);
        buf.append("                        <input type='submit' name='submit' id='submit' value=\"上传Excel文件到手机\"/>").append(NEW_LINE);
        buf.append("                    </form>").append(NEW_LINE);
        buf.append("                </td>").append(NEW_LINE);
        buf.append("            </tr>").append(NEW_LINE);
        buf.append("        </table>").append(NEW_LINE);
        buf.append("\t\t").append(NEW_LINE);
        // The three-step guide: download the template, edit and save it without renaming it, then
        // choose it and upload it.
        buf.append("\t\t<table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">").append(NEW_LINE);
        buf.append("                        ").append(NEW_LINE);
        buf.append("                        <tr>").append(NEW_LINE);
        buf.append("                            <td align=\"center\">").append(NEW_LINE);
        buf.append("                                <br>").append(NEW_LINE);
        buf.append("                                <h2>").append(NEW_LINE);
        buf.append("\t\t\t\t\t\t\t\t <td align=\"center\">").append(NEW_LINE);
        buf.append("                    <b>第一步：点击 下载Excel模板文件到电脑，下载模板文件到电脑。</b><br /><br />").append(NEW_LINE);
        buf.append("\t\t\t\t\t<b>第二步：下载文件成功后，打开Excel文件并编辑，编辑好直接保存，切记不要修改文件名。</b><br /><br />").append(NEW_LINE);
        buf.append("\t\t\t\t\t<b>第三步：点击选择文件按钮，选择编辑好的Excel文件，然后点击 上传Excel文件到手机 按钮</b><br />").append(NEW_LINE);
        buf.append("                   </td>").append(NEW_LINE);
        buf.append("\t\t                      </h2>").append(NEW_LINE);
        buf.append("                            </td>").append(NEW_LINE);
        buf.append("                        </tr>").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("                    </table>").append(NEW_LINE);
        buf.append("\t\t\t\t\t").append(NEW_LINE);
        buf.append("\t\t\t\t\t").append(NEW_LINE);
        buf.append("        <br><br><br> <br><br>").append(NEW_LINE);
        buf.append("        <table width=\"100%\" height=\"50px\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">").append(NEW_LINE);
        buf.append("            <tr>").append(NEW_LINE);
        buf.append("                <td align=\"center\">").append(NEW_LINE);
        // Disclaimer footer placing legal responsibility for the messages sent on the sender.
        buf.append("                     请勿用本软件发送非法内容，否则，因此带来一切问题和法律责任，由发送人负责，本软件概不负责，亦不承担任何法律责任。").append(NEW_LINE);
        buf.append("                               </td> ").append(NEW_LINE);
        buf.append("            </tr>").append(NEW_LINE);
        buf.append("        </table>").append(NEW_LINE);
        buf.append("    </div>").append(NEW_LINE);
        buf.append("</div>").append(NEW_LINE);
        // downloadFiles clicks the hidden anchor with id download; gotoCreateTask clicks the
        // element with id gotoCreateTask.
        buf.append("<script type=\"text/javascript\">").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("function downloadFiles(){").append(NEW_LINE);
        buf.append("\tdocument.getElementById('download').click();").append(NEW_LINE);
        buf.append("}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("function gotoCreateTask(){").append(NEW_LINE);
        buf.append("\tdocument.getElementById('gotoCreateTask').click();").append(NEW_LINE);
        buf.append("}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("</script>").append(NEW_LINE);
        buf.append("</body>").append(NEW_LINE);
        buf.append("</html>");
        // Sent with status 200 and an HTML MIME type by the single-argument
        // newFixedLengthResponse.
        return NanoHTTPD.newFixedLengthResponse(buf.toString());
    }

    /**
     * Streams the spreadsheet for any non-root request, whatever name was asked for; the file read
     * is always Sms.xls in the app folder.
     */
    public  NanoHTTPD.Response serveExcelFile(NanoHTTPD.IHTTPSession session)    {
        FileInputStream fis;
        try {
            // Example: with external storage at /storage/emulated/0, the path becomes
            // /storage/emulated/0/短信群发助手/Sms.xls. It is stored in the field first so the catch
            // block can name it.
            exportPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    .concat("/短信群发助手")).getAbsolutePath().concat("/").concat("Sms.xls");

            // The stream is not closed here, because the response reads from it after this method
            // returns; ownership passes to the response object.
            fis = new FileInputStream(exportPath);
            // Chunked transfer means the file length does not have to be known in advance, and the
            // MIME type tells the browser the body is an Excel workbook.
            return NanoHTTPD.newChunkedResponse(NanoHTTPD.Response.Status.OK, "application/vnd.ms-excel",fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            missingFileName = exportPath;
            return notFoundResponse(session, missingFileName);
        }
    }

    /**
     * Builds the page shown after every parsed POST: the instruction layout with a congratulation
     * block added. The event is posted before the page is built, so subscribers are notified
     * before the browser receives anything.
     */
    public  NanoHTTPD.Response uploadSuccessPage()  {
        EventBus.getDefault().post(new MessageEvent("commentSuccess"));
        final String NEW_LINE = "\n";
        StringBuilder buf = new StringBuilder();

        // The body starts with a U+FEFF byte-order mark and a newline, ahead of the html tag.
        buf.append("\ufeff" + "\n");
        buf.append("<html>").append(NEW_LINE);
        buf.append("<head>").append(NEW_LINE);
        buf.append("    <meta charset=\"utf-8\"/>").append(NEW_LINE);
        buf.append("    <meta name=\"viewport\"").append(NEW_LINE);
        buf.append("          content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/>").append(NEW_LINE);
        buf.append("</head>").append(NEW_LINE);
        buf.append("<body>").append(NEW_LINE);

        buf.append("<style type=\"text/css\">").append(NEW_LINE);
        buf.append("\tbody {").append(NEW_LINE);
        buf.append("\tmargin: 0;").append(NEW_LINE);
        buf.append("\tpadding: 0;").append(NEW_LINE);
        buf.append("\t}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\t.wrap {").append(NEW_LINE);
        buf.append("\theight: 100%;").append(NEW_LINE);
        buf.append("\twidth: 100%;").append(NEW_LINE);
        buf.append("\tdisplay: table;").append(NEW_LINE);
        buf.append("\t}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\t.form-body {").append(NEW_LINE);
        buf.append("\tdisplay: table-cell;").append(NEW_LINE);
        buf.append("\tvertical-align: middle;").append(NEW_LINE);
        buf.append("\t}").append(NEW_LINE);
        buf.append("\t.btn.z{").append(NEW_LINE);
        buf.append("\ttext-align: center;").append(NEW_LINE);
        buf.append("\tpadding: 12px;").append(NEW_LINE);
        buf.append("\tmin-width: 100px;").append(NEW_LINE);
        buf.append("\tfont-size: 14px;").append(NEW_LINE);
        buf.append("\tfont-weight: 500;").append(NEW_LINE);
        buf.append("\tcolor:#333333;").append(NEW_LINE);
        buf.append("\tbackground: linear-gradient( top,#F7F7F7,#E4E4E4);").append(NEW_LINE);
        buf.append("\tbackground: -moz-linear-gradient( top,#F7F7F7,#E4E4E4);").append(NEW_LINE);
        buf.append("\tbackground: -webkit-linear-gradient( top,#F7F7F7,#E4E4E4);").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\tbox-sizing: border-box;").append(NEW_LINE);
        buf.append("\t-webkit-box-sizing: border-box;").append(NEW_LINE);
        buf.append("\t-moz-box-sizing: border-box;").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\tdisplay: inline-block;").append(NEW_LINE);
        buf.append("\tborder: 1px solid #D6D6D6;").append(NEW_LINE);
        buf.append("\t}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\t.clearfix:after{").append(NEW_LINE);
        buf.append("\tcontent: '';").append(NEW_LINE);
        buf.append("\tdisplay: block;").append(NEW_LINE);
        buf.append("\tclear: both;").append(NEW_LINE);

        buf.append("\ttext-align:center;").append(NEW_LINE);
        buf.append("\tmargin-left:auto;").append(NEW_LINE);
        buf.append("\tmargin-right:auto;").append(NEW_LINE);
        buf.append("\t}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\t.float-left {").append(NEW_LINE);
        buf.append("\tfloat: left;").append(NEW_LINE);
        buf.append("\t}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\t#upload-wrapper {").append(NEW_LINE);
        buf.append("\tmargin: 0 auto;").append(NEW_LINE);
        buf.append("\ttext-align: center;").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\t}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\t#upload-wrapper .text-in{").append(NEW_LINE);
        buf.append("\twidth: 400px;").append(NEW_LINE);
        buf.append("\theight: 40px;").append(NEW_LINE);
        buf.append("\tpadding: 10px;").append(NEW_LINE);
        buf.append("\tbox-sizing: border-box;").append(NEW_LINE);
        buf.append("\t-webkit-box-sizing: border-box;").append(NEW_LINE);
        buf.append("\t-moz-box-sizing: border-box;").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\t}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\t#upload-wrapper .btn.z {").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\t}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\t#upload-wrapper .btn.z:hover {").append(NEW_LINE);
        buf.append("\tcursor: pointer;").append(NEW_LINE);
        buf.append("\t}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("\t#upload-wrapper .btn.z:active {").append(NEW_LINE);
        buf.append("\tbackground: #E4E4E4;").append(NEW_LINE);
        buf.append("\t}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("</style>").append(NEW_LINE);
        buf.append("<div class=\"wrap\">").append(NEW_LINE);
        buf.append("    <div class=\"form-body\">").append(NEW_LINE);
        buf.append("        <table width=\"100%\" height=\"50px\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">").append(NEW_LINE);
        buf.append("            <tr>").append(NEW_LINE);
        buf.append("                <td align=\"center\" valign=\"middle\">").append(NEW_LINE);
        buf.append("                    <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">").append(NEW_LINE);
        buf.append("                        <tr>").append(NEW_LINE);
        buf.append("                            ").append(NEW_LINE);
        buf.append("                        </tr>").append(NEW_LINE);
        buf.append("                    </table>").append(NEW_LINE);
        buf.append("                </td>").append(NEW_LINE);
        buf.append("            </tr>").append(NEW_LINE);
        buf.append("        </table>").append(NEW_LINE);
        buf.append("        <br>").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("        <table width=\"100%\" height=\"50px\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">").append(NEW_LINE);
        buf.append("            <tr>").append(NEW_LINE);
        buf.append("                <td align=\"center\" valign=\"middle\">").append(NEW_LINE);
        buf.append("                    <table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">").append(NEW_LINE);
        buf.append("                        <tr>").append(NEW_LINE);
        buf.append("                            <td align=\"center\">").append(NEW_LINE);
        // This href differs from the one on the instruction page, but any non-root path reaches
        // serveExcelFile, so both links download the same file.
        buf.append("                                <a href=\"短信群发?download=true\" id=\"download\" style=\"display:none\">下载</a>").append(NEW_LINE);
        buf.append("                                <div class=\"btn z\" onClick=\"javascript:downloadFiles();\">下载Excel模板文件到电脑</div>").append(NEW_LINE);
        buf.append("                                ").append(NEW_LINE);
        buf.append("                            </td>").append(NEW_LINE);
        buf.append("                        </tr>").append(NEW_LINE);
        buf.append("                        <tr>").append(NEW_LINE);
        buf.append("                            <td align=\"center\">").append(NEW_LINE);
        buf.append("                                <br>").append(NEW_LINE);
        buf.append("                                <h2>").append(NEW_LINE);
        buf.append("\t\t\t\t\t\t\t\t").append(NEW_LINE);
        buf.append("\t\t                      </h2>").append(NEW_LINE);
        buf.append("                            </td>").append(NEW_LINE);
        buf.append("                        </tr>").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("                    </table>").append(NEW_LINE);
        buf.append("                </td>").append(NEW_LINE);
        buf.append("            </tr>").append(NEW_LINE);
        buf.append("        </table>").append(NEW_LINE);
        buf.append("        <table width=\"100%\" height=\"50px\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">").append(NEW_LINE);
        buf.append("            <tr>").append(NEW_LINE);
        buf.append("                <td align=\"center\" valign=\"middle\">").append(NEW_LINE);
        // After a POST the browser's URL is still "/", so this form, which has no action either,
        // posts there too and repeated uploads are saved.
        buf.append("                    <form name='uploadForm' method='post' enctype='multipart/form-data'").append(NEW_LINE);
        buf.append("                          id=\"uploadForm\">").append(NEW_LINE);
        buf.append("                        <input type='file' name='file' id='file'").append(NEW_LINE);
        buf.append("                               placeholder=\"选择Excel文件\"/>").append(NEW_LINE);
        buf.append("                        <input type='submit' name='submit' id='submit' value=\"上传Excel文件到手机\"/>").append(NEW_LINE);
        buf.append("                    </form>").append(NEW_LINE);
        buf.append("                </td>").append(NEW_LINE);
        buf.append("            </tr>").append(NEW_LINE);
        buf.append("        </table>").append(NEW_LINE);
        buf.append("\t\t").append(NEW_LINE);
        buf.append("\t\t<table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">").append(NEW_LINE);
        buf.append("                        ").append(NEW_LINE);
        buf.append("                        <tr>").append(NEW_LINE);
        buf.append("                            <td align=\"center\">").append(NEW_LINE);
        buf.append("                                <br>").append(NEW_LINE);
        buf.append("                                <h2>").append(NEW_LINE);
        buf.append("\t\t\t\t\t\t\t\t <td align=\"center\">").append(NEW_LINE);
        // The same guide as on the instruction page; the third step also says the user can go back
        // to the phone app once the upload succeeds.
        buf.append("                    <b>第一步：点击 下载Excel模板文件到电脑 按钮，下载模板文件到电脑。</b><br /><br />").append(NEW_LINE);
        buf.append("\t\t\t\t\t<b>第二步：下载文件成功后，用Excel方式打开模板文件并编辑，编辑好直接保存，切记不要修改文件名。</b><br /><br />").append(NEW_LINE);
        buf.append("\t\t\t\t\t<b>第三步：点击选择文件按钮，选择编辑好的Excel文件，然后点击 上传Excel文件到手机 按钮，上传成功即可回到手机App发送短信</b><br />").append(NEW_LINE);
        buf.append("                   </td>").append(NEW_LINE);
        buf.append("\t\t                      </h2>").append(NEW_LINE);
        buf.append("                            </td>").append(NEW_LINE);
        buf.append("                        </tr>").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("                    </table>").append(NEW_LINE);
        buf.append("\t\t\t\t\t<br><br><br>").append(NEW_LINE);
        buf.append("\t\t\t\t\t<table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">").append(NEW_LINE);
        buf.append("                        ").append(NEW_LINE);
        buf.append("                        <tr>").append(NEW_LINE);
        buf.append("                            <td align=\"center\">").append(NEW_LINE);
        buf.append("                                <br>").append(NEW_LINE);
        buf.append("                                <h2>").append(NEW_LINE);
        buf.append("\t\t\t\t\t\t\t\t <td align=\"center\">").append(NEW_LINE);
        // The success notice telling the user to go back to the phone to send messages.
        buf.append("                    <b>恭喜您上传成功！现在可以回到手机发送短信</b><br /><br />").append(NEW_LINE);
        buf.append("\t\t\t\t\t").append(NEW_LINE);
        buf.append("\t\t\t\t\t").append(NEW_LINE);
        buf.append("                   </td>").append(NEW_LINE);
        buf.append("\t\t                      </h2>").append(NEW_LINE);
        buf.append("                            </td>").append(NEW_LINE);
        buf.append("                        </tr>").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("                    </table>").append(NEW_LINE);
        buf.append("\t\t\t\t\t").append(NEW_LINE);
        buf.append("        <br><br><br> <br><br>").append(NEW_LINE);
        buf.append("        <table width=\"100%\" height=\"50px\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">").append(NEW_LINE);
        buf.append("            <tr>").append(NEW_LINE);
        buf.append("                <td align=\"center\">").append(NEW_LINE);
        // The same disclaimer footer as on the instruction page.
        buf.append("                     请勿用本软件发送非法内容，否则，因此带来一切问题和法律责任，由发送人负责，本软件概不负责，亦不承担任何法律责任。").append(NEW_LINE);
        buf.append("                               </td>").append(NEW_LINE);
        buf.append("            </tr>").append(NEW_LINE);
        buf.append("        </table>").append(NEW_LINE);
        buf.append("    </div>").append(NEW_LINE);
        buf.append("</div>").append(NEW_LINE);
        // The same two script functions as on the instruction page; downloadFiles drives the
        // hidden anchor above.
        buf.append("<script type=\"text/javascript\">").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("function downloadFiles(){").append(NEW_LINE);
        buf.append("\tdocument.getElementById('download').click();").append(NEW_LINE);
        buf.append("}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("function gotoCreateTask(){").append(NEW_LINE);
        buf.append("\tdocument.getElementById('gotoCreateTask').click();").append(NEW_LINE);
        buf.append("}").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("").append(NEW_LINE);
        buf.append("</script>").append(NEW_LINE);
        buf.append("</body>").append(NEW_LINE);
        buf.append("</html>");
        // Status 200 with an HTML MIME type, as in indexPage.
        return NanoHTTPD.newFixedLengthResponse(buf.toString());
    }

}
