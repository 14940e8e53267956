/*
 * Trains the component once on a 5 x 5 grid of y = x1 + 2 x2 and checks, within 0.05, its answers
 * on three points off that grid. The checks go through every way of reaching it: a default
 * instance, one built from a folder or from options, the array and list call forms, the
 * command-line main, the error paths, disposal and an RMI proxy. P, T and trained are filled once
 * before any test and only read afterwards. Later tests load BPnet.mat and rely on the training
 * call to have written it.
 */
package Tortabex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs in target/, where the default net file BPnet.mat lands. */
public class GettrainresultTest
{
    /** Points of y = x1 + 2 x2 that are not on the training grid. */
    private static final double[][] X = {{0.1, 0.6}, {0.9, 0.3}, {0.35, 0.85}};
    /**
     * Filled in train and never changed, so every test sees the same 25 rows; trained holds the
     * first output of BP_train on them.
     */
    private static final double[][] P = new double[25][];
    private static final double[][] T = new double[25][];
    private static Object trained;

    /**
     * Each test gets a new empty folder that JUnit deletes afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void train() throws MWException
    {
        // i % 5 gives the column of the grid and i / 5, in integer division, gives the row; e.g. i
        // = 7 gives P = {0.5, 0.25} and T = 0.5 + 0.5 = 1.0.
        for (int i = 0; i < 25; i++) {
            P[i] = new double[] {i % 5 / 4.0, i / 5 / 4.0};
            T[i] = new double[] {P[i][0] + 2 * P[i][1]};
        }
        // Called with no file name, so it writes the default net file that later tests read.
        trained = new Gettrainresult().BP_train(1, P, T)[0];
    }

    private static void assertPredicts(Object y)
    {
        // The cast throws ClassCastException if the output is not a double[][], which also fails
        // the test.
        double[][] m = (double[][]) y;
        assertEquals(X.length, m.length);
        // E.g. X[0] = {0.1, 0.6} must give 0.1 + 1.2 = 1.3, give or take 0.05.
        for (int i = 0; i < X.length; i++)
            assertEquals(X[i][0] + 2 * X[i][1], m[i][0], 0.05);
    }

    @Test
    public void trainsThenPredictsWithBothNets() throws MWException
    {
        double[][] y = (double[][]) trained;
        for (int i = 0; i < T.length; i++)
            assertEquals(T[i][0], y[i][0], 0.05);
        Gettrainresult g = new Gettrainresult();
        assertPredicts(g.BP_predict(1, X, "BPnet.mat")[0]);
        // The Object cast makes X one input rather than spreading its three rows over three
        // inputs.
        assertPredicts(g.Bppredict(1, (Object) X)[0]);
        g.dispose();
    }

    @Test
    public void createsFromFolderAndFromOptionsWithoutSource() throws Exception
    {
        File ctf = folder.newFolder("ctf");
        // Copies the archive out of the classpath, so that this instance reads it from the folder.
        Files.copy(Gettrainresult.class.getResourceAsStream("Tortabex.ctf"), new File(ctf, "Tortabex.ctf").toPath());
        assertPredicts(new Gettrainresult(ctf.getPath()).Bppredict(1, (Object) X)[0]);
        // These options carry only an extract location, a second fresh folder, and set no CTF
        // source.
        MWComponentOptions options = new MWComponentOptions(new MWCtfExtractLocation(folder.newFolder().getPath()));
        assertPredicts(new Gettrainresult(options).Bppredict(1, (Object) X)[0]);
    }

    @Test
    public void listAndArrayForms() throws Exception
    {
        Gettrainresult g = new Gettrainresult();
        Object[] lhs = new Object[1];
        g.BP_train(lhs, new Object[] {P, T, "net2.mat"});
        // Exact equality, so training twice on the same data must give the very same outputs.
        // Naming net2.mat leaves BPnet.mat untouched.
        assertArrayEquals((double[][]) trained, (double[][]) lhs[0]);
        g.BP_predict(lhs, new Object[] {X, "net2.mat"});
        assertPredicts(lhs[0]);
        // A fixed-size list that cannot grow but whose one slot can be set, so it can take the
        // output.
        List<Object> out = Arrays.asList(new Object[1]);
        g.Bppredict(out, Arrays.asList((Object) X));
        assertPredicts(out.get(0));
    }

    @Test
    public void commandLinePrintsPredictionOrError()
    {
        PrintStream stdout = System.out, stderr = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
        try {
            // The first argument is a MATLAB matrix with two rows. The second call passes three
            // arguments, and main must report the failure on stderr rather than throw, or the test
            // would stop here.
            Gettrainresult.main(new String[] {"0.1 0.6; 0.9 0.3", "BPnet.mat"});
            Gettrainresult.main(new String[] {"0.1 0.6", "BPnet.mat", "extra"});
        } finally {
            System.setOut(stdout);
            System.setErr(stderr);
        }
        String[] lines = out.toString().trim().split("\n");
        // 0.1 + 2 * 0.6 = 1.3, and the next line holds 0.9 + 2 * 0.3 = 1.5.
        assertEquals(1.3, Double.parseDouble(lines[0]), 0.05);
        assertEquals(1.5, Double.parseDouble(lines[1]), 0.05);
        assertTrue(err.toString(), err.toString().contains("MWException: BP_predict: too many inputs"));
    }

    @Test
    public void errorsAreMWExceptions() throws MWException
    {
        Gettrainresult g = new Gettrainresult();
        // Without the cast, X and the file name become two inputs, which Bppredict must refuse.
        assertThrows(MWException.class, () -> g.Bppredict(1, X, "BPnet.mat"));
        MWException e = assertThrows(MWException.class, () -> g.BP_predict(1, X, "missing.mat"));
        assertTrue(e.getMessage(), e.getMessage().contains("missing.mat"));
        // One row with 3 columns, while the net was trained on 2 inputs.
        e = assertThrows(MWException.class, () -> g.Bppredict(1, (Object) new double[][] {{1, 2, 3}}));
        assertTrue(e.getMessage(), e.getMessage().contains("X has 3 columns, the net takes 2"));
    }

    @Test
    public void disposeAllInstancesRefusesLaterCalls() throws MWException
    {
        Gettrainresult g = new Gettrainresult();
        // The static call also disposes g, which was created before it.
        Gettrainresult.disposeAllInstances();
        assertThrows(MWException.class, () -> g.Bppredict(1, (Object) X));
    }

    @Test
    public void remoteCallsGiveLocalResultsAndRemoteExceptions() throws Exception
    {
        Gettrainresult g = new Gettrainresult();
        GettrainresultRemote remote = RemoteProxy.newProxyFor(g, GettrainresultRemote.class);
        // The proxy reaches g by reflection, so both paths must give identical matrices.
        assertArrayEquals((double[][]) g.Bppredict(1, (Object) X)[0], (double[][]) remote.Bppredict(1, (Object) X)[0]);
        // The MWException arrives wrapped in a RemoteException that keeps its message.
        RemoteException e = assertThrows(RemoteException.class, () -> remote.BP_predict(1, X, "missing.mat"));
        assertTrue(e.getMessage(), e.getMessage().contains("missing.mat"));
        remote.dispose();
    }
}
