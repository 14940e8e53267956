// Example: trains a BP network on a few made-up samples of y = 3 x1 - x2, prints the train result
// and the predictions for two new points (truth: 0.3 and 1.9), then calls the component over RMI.
// Run from the project's root after the build: java -cp target/classes example/Example.java
import Tortabex.Gettrainresult;
import Tortabex.GettrainresultRemote;
import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Arrays;

public class Example
{
    public static void main(String[] args) throws Exception
    {
        // Samples on a 4 x 4 grid of [0, 1] x [0, 1], one a row.
        double[][] p = new double[16][], t = new double[16][];
        for (int i = 0; i < 16; i++) {
            p[i] = new double[] {i % 4 / 3.0, i / 4 / 3.0};
            t[i] = new double[] {3 * p[i][0] - p[i][1]};
        }
        double[][] x = {{0.3, 0.6}, {0.7, 0.2}};

        Gettrainresult g = new Gettrainresult();
        print("train result (saved to BPnet.mat)", g.BP_train(1, p, t));
        print("BP_predict", g.BP_predict(1, x, "BPnet.mat"));
        // A double[][] alone is cast to Object, so that it is one input and not its rows.
        print("Bppredict", g.Bppredict(1, (Object) x));

        // A server exports the component and binds it; a client looks it up and calls it.
        System.setProperty("java.rmi.server.hostname", "localhost");
        Registry registry = LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
        registry.bind("Gettrainresult", RemoteProxy.newProxyFor(g, GettrainresultRemote.class));
        GettrainresultRemote remote =
            (GettrainresultRemote) LocateRegistry.getRegistry("localhost").lookup("Gettrainresult");
        print("remote Bppredict", remote.Bppredict(1, (Object) x));
        remote.dispose();
        System.exit(0);
    }

    private static void print(String label, Object[] result)
    {
        System.out.println(label + ": " + Arrays.deepToString((double[][]) result[0]));
    }
}
