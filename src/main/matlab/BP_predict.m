function Y = BP_predict(X, netfile)
%BP_PREDICT Predicts with a network saved by BP_train.
%   Y = BP_predict(X, netfile) loads the net from netfile (default
%   'BPnet.mat') and returns its outputs for the rows of X. X may be a
%   string of numbers, such as '0.2 0.7; 0.9 0.1'.
if nargin < 2
    netfile = 'BPnet.mat';
end
if ischar(X)
    X = str2num(X);
end
net = load(netfile);
if size(X, 2) ~= size(net.W1, 2)
    error('BP_predict: X has %d columns, the net takes %d', size(X, 2), size(net.W1, 2));
end
Xn = (2 * bsxfun(@rdivide, bsxfun(@minus, X, net.pmin), net.prange) - 1)';
H = tanh(bsxfun(@plus, net.W1 * Xn, net.b1));
Yn = bsxfun(@plus, net.W2 * H, net.b2)';
Y = bsxfun(@plus, bsxfun(@times, (Yn + 1) / 2, net.trange), net.tmin);
