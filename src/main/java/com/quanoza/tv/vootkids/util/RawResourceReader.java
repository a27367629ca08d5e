/*
 * Reads a raw resource into one string, line by line, ending each line with a newline.
 */
package com.quanoza.tv.vootkids.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RawResourceReader {

    public static String readRawResource(Context context, int resource) {
        // An unknown resource id throws Resources.NotFoundException here, outside the catch.
        InputStream inputStream = context.getResources().openRawResource(resource);

        StringBuilder body = new StringBuilder();

        try
        {
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream)))
            {
                String nextLine;

                // readLine drops both \r\n and \n, so the result uses \n only and ends with one;
                // decoding uses the platform default charset.
                while ((nextLine = bufferedReader.readLine()) != null)
                {
                    body.append(nextLine);
                    body.append('\n');
                }
            }
        }
        catch (IOException e)
        {
            // A read failure returns null, not partial text; try-with-resources has already closed
            // the stream.
            return null;
        }

        return body.toString();
    }
}
