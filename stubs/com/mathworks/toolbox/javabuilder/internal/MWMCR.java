/*
 * Stand-in for javabuilder.jar and the MATLAB Runtime (see README): one instance of a component,
 * whose MATLAB functions, extracted from its archive, run in GNU Octave (octave-cli).
 */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MWMCR implements Disposable
{
    private final File fFolder;
    private boolean fDisposed;

    private MWMCR(File folder)
    {
        fFolder = folder;
    }

    /**
     * Extracts the archive componentName.ctf from the options' CTF source into a folder named
     * componentName at the options' extract location.
     */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> c, String componentName,
                                    String componentId, int[] version) throws MWException
    {
        File folder = new File(options.getExtractLocation().getFolder(componentId), componentName);
        try (ZipInputStream zip = new ZipInputStream(options.getCtfSource().open(componentName + ".ctf"))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                Path file = folder.toPath().resolve(entry.getName());
                Files.createDirectories(file.getParent());
                if (!entry.isDirectory())
                    Files.copy(zip, file, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new MWException("Cannot open the archive of " + componentName + ": " + e);
        }
        return new MWMCR(folder);
    }

    public static List getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /**
     * Runs the function in octave-cli, in this process's working folder, asking for lhs.size()
     * outputs: numeric ones come back as double[][], char as String.
     */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        if (fDisposed)
            throw new MWException("The component's runtime has been disposed");
        if ((rhs.size() > signature.maxInputs && !signature.hasVarargin)
            || (lhs.size() > signature.maxOutputs && !signature.hasVarargout))
            throw new MWException(signature.name + ": too many inputs or outputs");
        List<String> inputs = new ArrayList<String>();
        for (Object input : rhs)
            inputs.add(toOctave(input));
        try {
            Path result = Files.createTempFile("mwmcr", ".txt");
            String script = "addpath(" + toOctave(fFolder.getPath()) + ");\n"
                + "fid = fopen(" + toOctave(result.toString()) + ", 'w');\n"
                + "try\n"
                + "  o = cell(1, " + lhs.size() + ");\n"
                + "  [o{:}] = " + signature.name + "(" + String.join(", ", inputs) + ");\n"
                + "  for k = 1:numel(o)\n"
                + "    fprintf(fid, '%s %d %d', 'MS'(1 + ischar(o{k})), rows(o{k}), columns(o{k}));\n"
                + "    fprintf(fid, ' %.17g', double(o{k}));\n"
                + "    fprintf(fid, '\\n');\n"
                + "  end\n"
                + "catch err\n"
                + "  fprintf(fid, 'E %s', err.message);\n"
                + "end\n"
                + "fclose(fid);\n";
            // Starts a new octave-cli process for every call, unlike the MATLAB Runtime, which
            // runs functions in a runtime loaded once for the component instance.
            Process octave = new ProcessBuilder("octave-cli", "-qf").redirectErrorStream(true).start();
            octave.getOutputStream().write(script.getBytes());
            octave.getOutputStream().close();
            String printed = new String(octave.getInputStream().readAllBytes());
            // Octave 7 may print this line when it exits.
            printed = printed.replaceAll("error: ignoring const execution_exception[^\n]*\n?", "");
            int status = octave.waitFor();
            String text = Files.readString(result);
            Files.delete(result);
            if (status != 0)
                throw new MWException(printed.trim());
            System.out.print(printed);
            if (text.startsWith("E "))
                throw new MWException(text.substring(2));
            String[] lines = text.split("\n");
            for (int k = 0; k < lhs.size(); k++)
                lhs.set(k, fromOctave(lines[k].trim().split(" ")));
        } catch (IOException | InterruptedException e) {
            throw new MWException("octave-cli: " + e);
        }
    }

    /** A String goes in as char, a Number as a double, double[] and double[][] as matrices. */
    private static String toOctave(Object value) throws MWException
    {
        if (value instanceof String)
            return ((String) value).chars().mapToObj(Integer::toString).collect(Collectors.joining(" ", "char([", "])"));
        if (value instanceof Number)
            return Double.toString(((Number) value).doubleValue());
        if (value instanceof double[])
            return "[" + join((double[]) value) + "]";
        if (value instanceof double[][])
            return Arrays.stream((double[][]) value).map(MWMCR::join).collect(Collectors.joining("; ", "[", "]"));
        throw new MWException("Unsupported input type: " + value);
    }

    private static String join(double[] row)
    {
        return Arrays.stream(row).mapToObj(Double::toString).collect(Collectors.joining(" "));
    }

    /** Reads "type rows columns values..." with the values in column order. */
    private static Object fromOctave(String[] t)
    {
        int rows = Integer.parseInt(t[1]);
        int columns = Integer.parseInt(t[2]);
        if (t[0].equals("S")) {
            StringBuilder text = new StringBuilder();
            for (int i = 3; i < t.length; i++)
                text.append((char) Double.parseDouble(t[i]));
            return text.toString();
        }
        double[][] matrix = new double[rows][columns];
        for (int i = 0; i < rows * columns; i++)
            matrix[i % rows][i / rows] = Double.parseDouble(t[3 + i]);
        return matrix;
    }

    /** Runs the function on the command-line strings as char inputs and prints what it returns. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        List<Object> lhs = Arrays.asList(new Object[signature.maxOutputs]);
        invoke(lhs, Arrays.asList((Object[]) args), signature);
        for (Object output : lhs) {
            if (output instanceof double[][])
                for (double[] row : (double[][]) output)
                    System.out.println(join(row));
            else
                System.out.println(output);
        }
    }

    public void dispose()
    {
        // Only sets a flag that makes later invoke calls throw. The extracted folder stays on disk
        // and nothing else is released, whereas the real runtime's dispose frees the component's
        // native runtime instance.
        fDisposed = true;
    }
}
