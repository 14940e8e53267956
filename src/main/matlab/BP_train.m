function Y = BP_train(P, T, netfile)
%BP_TRAIN Trains a backpropagation network and saves it.
%   Y = BP_train(P, T, netfile) trains a network of one hidden layer of 10
%   tanh neurons and a linear output layer on the inputs P (N-by-d) and the
%   targets T (N-by-k), one sample a row, by batch gradient descent with
%   momentum. The net is saved to netfile (default 'BPnet.mat'); Y is its
%   output for P.
if nargin < 3
    netfile = 'BPnet.mat';
end
% Each column of P and T is scaled to [-1, 1] by its min and max.
pmin = min(P, [], 1);
prange = max(P, [], 1) - pmin;
prange(prange == 0) = 1;
tmin = min(T, [], 1);
trange = max(T, [], 1) - tmin;
trange(trange == 0) = 1;
Pn = (2 * bsxfun(@rdivide, bsxfun(@minus, P, pmin), prange) - 1)';
Tn = (2 * bsxfun(@rdivide, bsxfun(@minus, T, tmin), trange) - 1)';
N = size(P, 1);

rand('state', 0);
W1 = rand(10, size(P, 2)) - 0.5;
b1 = rand(10, 1) - 0.5;
W2 = rand(size(T, 2), 10) - 0.5;
b2 = rand(size(T, 2), 1) - 0.5;
V1 = zeros(size(W1)); c1 = zeros(size(b1)); V2 = zeros(size(W2)); c2 = zeros(size(b2));
lr = 0.3;
for epoch = 1:20000
    H = tanh(bsxfun(@plus, W1 * Pn, b1));
    E = bsxfun(@plus, W2 * H, b2) - Tn;
    if mean(E(:) .^ 2) < 1e-5
        break;
    end
    % Backpropagation of the error to both layers, each step with momentum.
    D = (W2' * E) .* (1 - H .^ 2);
    V2 = 0.9 * V2 - lr * E * H' / N;
    c2 = 0.9 * c2 - lr * mean(E, 2);
    V1 = 0.9 * V1 - lr * D * Pn' / N;
    c1 = 0.9 * c1 - lr * mean(D, 2);
    W2 = W2 + V2; b2 = b2 + c2; W1 = W1 + V1; b1 = b1 + c1;
end
save(netfile, 'W1', 'b1', 'W2', 'b2', 'pmin', 'prange', 'tmin', 'trange', '-v7');
Y = BP_predict(P, netfile);
