function Y = Bppredict(X)
%BPPREDICT Predicts with the network saved in 'BPnet.mat'.
Y = BP_predict(X);
